/*
 * Plays one trailer full screen. onCreate inflates the player layout and reads the URL from the
 * intent. A missing or blank URL makes the activity finish at once. Otherwise it builds an
 * ExoPlayer with decoder fallback, attaches it to the player view and starts playback. The player
 * field is the shared state: onStart and onStop switch play-when-ready, onDestroy releases it, and
 * onKeyDown maps remote keys to play/pause and seeking.
 */
package uz.nirvanatv.app.presentation.trailers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import checks.NullChecks;

import com.google.ads.interactivemedia.v3.internal.X3_2;

import details.PlayerListener;

import app.ui.presenter.InjectableActivity;

import kotlin.text.StringsKt;

import uz.nirvanatv.app.R;

/**
 * Full-screen player for the single URL passed as "extra_url". The player exists from the end of
 * onCreate until onDestroy.
 */
public final class TrailerPlayerActivity extends InjectableActivity {

    /**
     * Assigned before the URL is checked, so it is set even when the activity finishes early; it
     * is built from the inflated root and the player view.
     */
    public X3_2 binding;

    public ExoPlayer player;

    public static final int INITIAL_VALUE = 0;

    /** Opens the player for one trailer URL. */
    public static Intent createIntent(Context context, String url) {
        // This extra key must match the one onCreate reads, or the activity sees an empty URL and
        // finishes.
        return new Intent(context, TrailerPlayerActivity.class).putExtra("extra_url", url);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View viewInflate = getLayoutInflater().inflate(R.layout.activity_trailer_player, null, false);
        PlayerView playerView = (PlayerView) viewInflate.findViewById(R.id.player_view);
        if (playerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(R.id.player_view)));
        }
        X3_2 activityTrailerPlayerBinding = new X3_2((FrameLayout) viewInflate, playerView);
        this.binding = activityTrailerPlayerBinding;
        setContentView((FrameLayout) viewInflate);
        String string = getIntent().getStringExtra("extra_url");
        // A missing extra becomes an empty string, so the blank check below handles a missing URL
        // and a whitespace-only URL the same way.
        if (string == null) {
            string = "";
        }
        if (StringsKt.isBlank(string)) {
            finish();
            // Return before building the player, so player stays null and onStart, onStop and
            // onDestroy skip it.
            return;
        }
        DefaultRenderersFactory renderersConfig = new DefaultRenderersFactory(this);
        // With decoder fallback the player may try a lower-priority decoder when the preferred one
        // fails to initialise, instead of failing playback.
        renderersConfig.setEnableDecoderFallback(true);
        ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(this, renderersConfig);
        ExoPlayer exoPlayerBuild = playerBuilder.build();
        X3_2 activityTrailerPlayerBinding2 = this.binding;
        if (activityTrailerPlayerBinding2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((PlayerView) activityTrailerPlayerBinding2.n).setPlayer(exoPlayerBuild);
        exoPlayerBuild.addListener(new PlayerListener(this, string));
        exoPlayerBuild.setMediaItem(MediaItem.fromUri(string));
        exoPlayerBuild.prepare();
        exoPlayerBuild.setPlayWhenReady(true);
        // Stored only after setup succeeds, so an exception above leaves the field null for the
        // other callbacks.
        this.player = exoPlayerBuild;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ExoPlayer exoPlayer = this.player;
        if (exoPlayer != null) {
            exoPlayer.release();
        }
        this.player = null;
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Android KeyEvent codes: 85 (media play/pause) and 23 (D-pad center) fall through to the
        // toggle at the end, 21 (D-pad left) seeks back, 22 (D-pad right) seeks forward, and any
        // other key gets default handling. These four keys return true even with no player, so
        // they are always consumed.
        if (i != 85) {
            if (i != 21) {
                if (i == 22) {
                    ExoPlayer exoPlayer2 = this.player;
                    if (exoPlayer2 != null) {
                        exoPlayer2.seekForward();
                    }
                    return true;
                }
                if (i != 23) {
                    return super.onKeyDown(i, keyEvent);
                }
            } else {
                ExoPlayer exoPlayer3 = this.player;
                if (exoPlayer3 != null) {
                    exoPlayer3.seekBack();
                }
                return true;
            }
        }
        ExoPlayer exoPlayer4 = this.player;
        if (exoPlayer4 != null) {
            if (exoPlayer4.getPlayWhenReady()) {
                exoPlayer4.setPlayWhenReady(false);
            } else {
                exoPlayer4.setPlayWhenReady(true);
            }
        }
        return true;
    }

    @Override
    public final void onStart() {
        super.onStart();
        ExoPlayer exoPlayer = this.player;
        if (exoPlayer != null) {
            // Right after onCreate this is already true; it matters when returning from onStop,
            // which cleared it.
            exoPlayer.setPlayWhenReady(true);
        }
    }

    @Override
    public final void onStop() {
        // Playback is paused on stop and resumed on start; the player is released on destroy.
        super.onStop();
        ExoPlayer exoPlayer = this.player;
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
        }
    }
}
