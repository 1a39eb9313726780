package details;

import android.app.Activity;
import android.widget.Toast;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import uz.nirvanatv.app.R;

/**
 * The trailer player's listener: the screen closes when the trailer ends, and after a toast when
 * it cannot be played.
 */
public final class PlayerListener implements Player.Listener {
    public final Activity activity;
    public final String url;

    public PlayerListener(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_ENDED) activity.finish();
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        Toast.makeText(activity, R.string.movie_trailer_failed, Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
