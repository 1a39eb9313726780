package player;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import androidx.media3.ui.PlayerView;

import uz.nirvanatv.app.R;

/**
 * Base of the live players (a channel): the player base, whose content is the channel the screen
 * loads. The screen hears when the player's controls show or hide and the system bars' insets,
 * and reads its extras again when a new channel is opened in it.
 */
public abstract class BasePlayerActivity extends BaseActivity {
    public abstract void loadChannel();

    public abstract void readChannelExtras();

    public abstract void setControlsVisible(boolean visible);

    public abstract void applyInsets(int left, int top, int right, int bottom);

    @Override
    public final void loadContent() {
        playerView.setControllerVisibilityListener((PlayerView.ControllerVisibilityListener) visibility -> setControlsVisible(visibility == View.VISIBLE));
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.content), (view, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            applyInsets(insets.left, insets.top, insets.right, insets.bottom);
            return windowInsets;
        });
        loadChannel();
    }

    @Override
    public final void resetState() {
        readChannelExtras();
    }
}
