package screens;

import android.graphics.RenderEffect;
import android.graphics.Shader;

/** The blur under the notification screen's background image (API 31+). */
public final class RenderEffects {
    private RenderEffects() {
    }

    public static RenderEffect blur() {
        return RenderEffect.createBlurEffect(25f, 25f, Shader.TileMode.CLAMP);
    }
}
