package uz.nirvanatv.app.presentation.trailers;

import android.content.ContextWrapper;
import android.os.Bundle;
import android.support.v4.media.session.b_2;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.media3.ui.PlayerView;

import checks.NullChecks;

import com.google.ads.interactivemedia.v3.internal.X3_2;

import details.PlayerListener;

import media.MediaEntry;

import player.PlayerBuilder;
import player.VideoPlayer;

import app.ui.presenter.InjectableActivity;

import renderer.RenderersConfig;

import strings.StringChecks;

import uz.nirvanatv.app.R;

/**
 * Full-screen player for the single URL passed as "extra_url". The player exists from the end of
 * onCreate until onStop.
 */
public final class TrailerPlayerActivity extends InjectableActivity {

    public X3_2 binding;

    public VideoPlayer player;

    public static final int INITIAL_VALUE = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View viewInflate = getLayoutInflater().inflate(R.layout.activity_trailer_player, null, false);
        PlayerView playerView = (PlayerView) androidx.leanback.transition.d_2.o(viewInflate, R.id.player_view);
        // The layout must contain R.id.player_view. If it is missing, creation fails here, with
        // the resource name in the message, before any player is built.
        if (playerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(R.id.player_view)));
        }
        X3_2 activityTrailerPlayerBinding = new X3_2((FrameLayout) viewInflate, playerView);
        this.binding = activityTrailerPlayerBinding;
        setContentView((FrameLayout) viewInflate);
        String string = getIntent().getStringExtra("extra_url");
        // A missing extra is handled like an empty one, so both reach the blank check and close
        // the screen.
        if (string == null) {
            string = "";
        }
        if (StringChecks.isBlank(string)) {
            finish();
            // Return before building the player, so player stays null and onStop and onDestroy
            // skip the release.
            return;
        }
        RenderersConfig renderersConfig = new RenderersConfig((ContextWrapper) this);
        renderersConfig.enabled = true;
        PlayerBuilder playerBuilder = new PlayerBuilder(this, renderersConfig);
        b_2.w(!playerBuilder.built);
        playerBuilder.built = true;
        VideoPlayer exoPlayerBuild = new VideoPlayer(playerBuilder);
        X3_2 activityTrailerPlayerBinding2 = this.binding;
        if (activityTrailerPlayerBinding2 == null) {
            NullChecks.throwUninitializedProperty("binding");
            throw null;
        }
        ((PlayerView) activityTrailerPlayerBinding2.n).setPlayer(exoPlayerBuild);
        exoPlayerBuild.listeners.add(new PlayerListener(this, string));
        exoPlayerBuild.setMediaItem(MediaEntry.fromUri(string));
        exoPlayerBuild.prepare();
        exoPlayerBuild.verifyThread();
        exoPlayerBuild.setPlayWhenReady(1, true);
        // Assigned only after setup completes; the lifecycle and key handlers all check it for
        // null.
        this.player = exoPlayerBuild;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        VideoPlayer exoPlayer = this.player;
        if (exoPlayer != null) {
            exoPlayer.release();
        }
        this.player = null;
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Media play/pause (85) and D-pad center (23) toggle playback. D-pad left (21) and right
        // (22) seek by the player's back and forward increments. These keys are consumed even
        // after the player is released; other keys go to the superclass.
        if (i != 85) {
            if (i != 21) {
                if (i == 22) {
                    VideoPlayer exoPlayer2 = this.player;
                    if (exoPlayer2 != null) {
                        exoPlayer2.verifyThread();
                        exoPlayer2.seekBy(12, exoPlayer2.seekForwardIncrement);
                    }
                    return true;
                }
                if (i != 23) {
                    return super.onKeyDown(i, keyEvent);
                }
            } else {
                VideoPlayer exoPlayer3 = this.player;
                if (exoPlayer3 != null) {
                    exoPlayer3.verifyThread();
                    exoPlayer3.seekBy(11, -exoPlayer3.seekBackIncrement);
                }
                return true;
            }
        }
        VideoPlayer exoPlayer4 = this.player;
        if (exoPlayer4 != null) {
            if (exoPlayer4.isPlayWhenReady()) {
                exoPlayer4.verifyThread();
                exoPlayer4.setPlayWhenReady(1, false);
            } else {
                exoPlayer4.verifyThread();
                exoPlayer4.setPlayWhenReady(1, true);
            }
        }
        return true;
    }

    @Override
    public final void onStop() {
        // The player is released on stop as well as on destroy. Nulling it makes the later
        // onDestroy skip a second release and turns the key handlers into no-ops.
        super.onStop();
        VideoPlayer exoPlayer = this.player;
        if (exoPlayer != null) {
            exoPlayer.release();
        }
        this.player = null;
    }
}
