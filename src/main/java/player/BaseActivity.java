package player;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import disposables.DisposableSet;

import engine.PlaybackPlayer;

import uz.nirvanatv.app.R;

/**
 * Base of the phone players: a media3 player in the screen's player view; the screen loads what
 * it plays in loadContent and hands the URL to play. Screens with more than one file fill in the
 * playlist, previous/next, the progress saves and what follows the end; the base calls them from
 * its buttons, the toolbar's menu, pausing and the player's end, and shows the countdown to the
 * next file.
 */
public abstract class BaseActivity extends base.BaseActivity {
    public final DisposableSet compositeDisposable = new DisposableSet();
    public PlaybackPlayer player;
    public PlayerView playerView;
    public ProgressBar nextFileProgress;
    public View nextFileLoader;
    public CountDownTimer nextFileTimer;
    public Runnable pendingNextAction;
    public Integer introDuration;

    public abstract void loadContent();

    public boolean hasPlaylist() { return false; }

    public void showPlaylist() { }

    public void playNext() { }

    public void playPrevious() { }

    public void resetState() { }

    /** Position and duration in milliseconds (0 when unknown); ended when the player reached the end. */
    public void saveProgress(long position, long duration, boolean ended) { }

    public void onPlaybackEnded() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trailer_player);
        setSupportActionBar(findViewById(R.id.player_toolbar));
        player = new PlaybackPlayer(new ExoPlayer.Builder(this).build());
        playerView = findViewById(R.id.player_view);
        playerView.setPlayer(player);
        nextFileProgress = findViewById(R.id.next_file_progress);
        nextFileLoader = findViewById(R.id.next_file_loader);
        findViewById(R.id.btnPrev).setOnClickListener(v -> playPrevious());
        findViewById(R.id.btnNext).setOnClickListener(v -> playNext());
        nextFileLoader.setOnClickListener(v -> stopNextFileTimer());
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_ENDED) {
                    saveProgress(player.getPosition(), Math.max(player.getDuration(), 0L), true);
                    onPlaybackEnded();
                }
            }
        });
        loadContent();
    }

    public void play(String url) {
        play(url, 0);
    }

    /** Plays the URL from startSeconds. */
    public void play(String url, int startSeconds) {
        player.setMediaItem(MediaItem.fromUri(url), startSeconds * 1000L);
        player.prepare();
        player.setPlayWhenReady(true);
    }

    /** A new file's video goes to the player view's surface. */
    public void setPlayerSurface(View surface) {
        if (surface instanceof SurfaceView) player.setVideoSurfaceView((SurfaceView) surface);
    }

    /** A new file starts without the countdown of the last one. */
    public void refreshOverlay() {
        stopNextFileTimer();
    }

    public void stopNextFileTimer() {
        if (nextFileTimer != null) nextFileTimer.cancel();
        nextFileTimer = null;
        nextFileLoader.setVisibility(View.GONE);
    }

    public void setButtonEnabled(int id, boolean enabled, boolean visible) {
        View button = findViewById(id);
        button.setEnabled(enabled);
        button.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The file is not there (or not any more): told, and the player closes. */
    public static void showFileNotFound(Activity activity) {
        Toast.makeText(activity, R.string.file_not_found, Toast.LENGTH_LONG).show();
        activity.finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.btnPlaylist, Menu.NONE, R.string.str_choose_file).setVisible(hasPlaylist());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.btnPlaylist) {
            showPlaylist();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        resetState();
        loadContent();
    }

    @Override
    protected void onPause() {
        long duration = player.getDuration();
        saveProgress(Math.max(player.getPosition(), 0L), duration > 0 ? duration : 0L, player.getState() == Player.STATE_ENDED);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        stopNextFileTimer();
        compositeDisposable.dispose();
        player.release();
        super.onDestroy();
    }
}
