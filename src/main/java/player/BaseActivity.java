package player;

import android.os.Bundle;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import disposables.DisposableSet;

import uz.nirvanatv.app.R;

/**
 * Base of the phone players: a media3 player in the screen's player view; the screen loads what
 * it plays in loadContent and hands the URL to play.
 */
public abstract class BaseActivity extends base.BaseActivity {
    public final DisposableSet compositeDisposable = new DisposableSet();
    public ExoPlayer player;

    public abstract void loadContent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trailer_player);
        player = new ExoPlayer.Builder(this).build();
        ((PlayerView) findViewById(R.id.player_view)).setPlayer(player);
        loadContent();
    }

    public void play(String url) {
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    @Override
    protected void onDestroy() {
        compositeDisposable.dispose();
        player.release();
        super.onDestroy();
    }
}
