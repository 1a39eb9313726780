package effects;

import android.graphics.RenderEffect;
import android.graphics.Shader;

/** The blur the profile header's background is drawn with (API 31+). */
public final class BlurEffects {
    private BlurEffects() {
    }

    public static RenderEffect create() {
        return RenderEffect.createBlurEffect(25f, 25f, Shader.TileMode.CLAMP);
    }
}
