/*
 * Shows a PlayerFragment full screen for the movie named in the launch intent and routes left and
 * right key presses to it. onCreate reads movie_id, file_id, movie_title and start_from, finishes
 * at once without a movie id, and on first creation passes those values to a new PlayerFragment
 * placed in android.R.id.content. dispatchKeyEvent turns left and right presses into ten-second
 * seeks using that fragment's player and its pending-seek state, unless focus sits inside its
 * loading or episodes panels. Leaving takes two back presses within two seconds. initInjection
 * must run first in onCreate because it makes the super.onCreate call, and onDestroy clears what
 * it set.
 */
package uz.nirvanatv.app.presentation.player;

import app.account.steps.ActivityInjectionListener;

import B4.k_2;

import D0.G_2;

import U4.b_2;

import app.episode.load.PlaybackRunnable;
import app.episode.load.PlayerFragment;
import app.ui.presenter.InjectableActivity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import uz.nirvanatv.app.R;

public final class PlayerActivity extends InjectableActivity implements b_2 {

    /**
     * Stays -1 until onCreate reads the intent; -1 after that means there was no movie_id extra,
     * and the activity finishes.
     */
    public int movieId;
    public String movieTitle;
    /**
     * null when the intent has no file_id or carries -1, so the fragment arguments then leave that
     * key out.
     */
    public Integer fileId = null;
    public int startFrom = 0;

    public volatile S4.b_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injectorInitialized = false;
    /**
     * Time of the last back press that only showed the toast; it starts at 0, so the first press
     * never exits.
     */
    public long lastBackPressMs;

    public PlayerActivity() {
        // Registered in the constructor so the listener is in place before the context becomes
        // available, ahead of onCreate.
        addOnContextAvailableListener(new ActivityInjectionListener(16, this));
        movieId = -1;
    }

    @Override
    public final Object b() {
        return getComponentManager().b();
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Left/right keys seek by ten seconds unless focus is inside one of the overlay panels
        if (keyCode == 21 || keyCode == 22) {
            Fragment tVar = this.getSupportFragmentManager().findFragmentById(android.R.id.content);
            // Only a PlayerFragment in the content container gets seek handling; with any other
            // fragment or none, left and right go to normal dispatch.
            PlayerFragment pf = tVar instanceof PlayerFragment ? (PlayerFragment) tVar : null;
            if (pf != null) {
                // Before the player is ready the panel check is skipped, so left and right always
                // seek.
                if (pf.playerReady) {
                    View currentFocus = this.getCurrentFocus();
                    View rootView = pf.getView();
                    if (currentFocus != null && rootView != null) {
                        View lav = rootView.findViewById(R.id.loading_animation_container);
                        View episodesContainer = rootView.findViewById(R.id.episodes_container);
                        
                        if (lav != null || episodesContainer != null) {
                            ViewParent parent = currentFocus.getParent();
                            while (parent != null) {
                                // Walking every ancestor, not just the direct parent, catches
                                // focus on views nested deep inside either panel; a match hands
                                // the event back to normal focus movement.
                                if (parent == lav || parent == episodesContainer) {
                                    return super.dispatchKeyEvent(event);
                                }
                                parent = parent.getParent();
                            }
                        }
                    }
                }
                
                // Only the first ACTION_DOWN seeks; key-ups and auto-repeats from a held key are
                // still consumed by the return below but move nothing, so holding the key seeks
                // once.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                    boolean forward = (keyCode == 22);
                    long deltaMs = forward ? 10000L : -10000L;
                    G_2 exoPlayer = pf.player;
                    if (exoPlayer != null) {
                        long duration = exoPlayer.Q();
                        // Quick presses build on pendingSeekMs, not on the player position, so
                        // three fast right presses from 30000 give 40000, 50000, then 60000.
                        long basePosition = pf.pendingSeekMs;
                        // No pending seek yet: start from the current playback position
                        if (basePosition == -9223372036854775807L) {
                            basePosition = exoPlayer.L();
                            // A negative position read from the player is treated as 0.
                            if (basePosition < 0) {
                                basePosition = 0L;
                            }
                        }
                        // Clamped to [0, duration] when duration is positive, otherwise only
                        // floored at 0: with duration 60000 and base 55000 a right press gives
                        // 60000, and from base 5000 a left press gives 0.
                        long newPosition = (duration > 0) ? Math.min(duration, Math.max(0L, basePosition + deltaMs)) : Math.max(0L, basePosition + deltaMs);
                        pf.pendingSeekMs = newPosition;
                        Handler uiHandler = pf.uiHandler;
                        PlaybackRunnable seekRunnable = pf.seekRunnable;
                        // Removing before posting restarts the 600 ms delay on every press, so
                        // seekRunnable runs once, 600 ms after the last press of a burst.
                        uiHandler.removeCallbacks(seekRunnable);
                        uiHandler.postDelayed(seekRunnable, 600L);
                        exoPlayer.v(5, newPosition);
                    }
                    // Runs even when player is null, after any update to pendingSeekMs.
                    pf.refreshProgress();
                }
                // Every left and right event is consumed here, so the framework does not also move
                // focus with it.
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onBackPressed() {
        long now = System.currentTimeMillis();
        // A second back press within two seconds leaves the player
        if (lastBackPressMs + 2000L > now) {
            super.onBackPressed();
        } else {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this, R.string.press_back_again_to_exit, 0).show();
            lastBackPressMs = now;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Must stay first: it makes the super.onCreate call and fills injector before anything
        // else uses them.
        initInjection(savedInstanceState);
        
        Window window = getWindow();
        // 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, so the screen stays on while this
        // window shows.
        window.addFlags(128);
        
        movieId = getIntent().getIntExtra("movie_id", -1);
        fileId = getIntent().getIntExtra("file_id", -1);
        if (fileId == -1) fileId = null;
        
        movieTitle = getIntent().getStringExtra("movie_title");
        startFrom = getIntent().getIntExtra("start_from", 0);
        
        // Checked after every extra is read; with no movie id nothing is shown.
        if (movieId == -1) {
            finish();
            return;
        }
        
        // On recreation the fragment manager restores the existing fragment, so adding one here as
        // well would stack a second fragment.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentManager fm2 = fm;
            FragmentTransaction ft = fm2.beginTransaction();
            PlayerFragment fragment = new PlayerFragment();
            Bundle args = new Bundle();
            args.putInt("movie_id", movieId);
            if (fileId != null) {
                args.putInt("file_id", fileId.intValue());
            }
            if (movieTitle != null) {
                args.putString("movie_title", movieTitle);
            }
            args.putInt("start_from", startFrom);
            fragment.setArguments(args);
            ft.replace(android.R.id.content, fragment, null);
            ft.commit();
        }
    }

    @Override
    public final void onDestroy() {
        // super.onDestroy runs first; then n, which initInjection may have set to the default
        // view-model creation extras, is cleared so injector holds no reference to them
        // afterwards.
        super.onDestroy();
        k_2 container = injector;
        if (container != null) {
            container.n = null;
        }
    }

    public k_2 injector;

    public final S4.b_2 getComponentManager() {
        // Double-checked locking on the volatile field: the unlocked read skips the lock once the
        // instance exists, and the locked re-check keeps two threads from each building one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    Object activity = this;
                    componentManager = new S4.b_2((Activity) activity);
                }
            }
        }
        return componentManager;
    }

    public final void initInjection(Bundle savedInstanceState) {
        Bundle bundle = savedInstanceState;
        super.onCreate(bundle);
        
        // When the application is not a b_2, injector stays null, which onDestroy's null check
        // allows for.
        if (getApplication() instanceof b_2) {
            k_2 bindings = getComponentManager().c();
            injector = bindings;
            // n is set only when bindings.o() returns true.
            if (bindings.o()) {
                bindings = injector;
                bindings.n = this.getDefaultViewModelCreationExtras();
            }
        }
    }
}
