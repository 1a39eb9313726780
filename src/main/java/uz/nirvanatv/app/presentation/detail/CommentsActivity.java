/*
 * Shows the comments for one movie. onCreate runs the shared creation path for the saved-state
 * holder, reads the movie id and title from the intent, and closes the screen when no id was
 * given. On first creation it replaces the window content with a CommentsFragment carrying both
 * values. A lazily created component manager backs generatedComponent and the saved-state setup,
 * and onDestroy clears the extras handed to the holder.
 */
package uz.nirvanatv.app.presentation.detail;

import app.account.steps.ActivityInjectionListener;

import savedstate.SavedStateHandleHolder;

import app.ui.presenter.InjectableActivity;

import app.detail.CommentsFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import managers.ActivityComponentManager;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * Host activity for the comments screen of one movie.
 */
public final class CommentsActivity extends InjectableActivity implements GeneratedComponentManager {

    public static final int DEFAULT_CODE = 0;

    /**
     * Left null when the application does not implement GeneratedComponentManager.
     */
    public SavedStateHandleHolder savedStateHandleHolder;
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public CommentsActivity() {
        // Injects the activity once its context becomes available.
        addOnContextAvailableListener(new ActivityInjectionListener(5, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        createWithSavedStateHandle(savedInstanceState);

        // -1 is the default when the extra is absent, so it marks a missing id.
        int movieId   = getIntent().getIntExtra("movie_id", -1);
        // May be null; it is passed to the fragment unchanged.
        String title  = getIntent().getStringExtra("movie_title");

        // A caller passing -1 explicitly is treated the same as passing no id.
        if (movieId == -1) {
            finish();
            return;
        }

        // Recreation restores the existing fragment, so a new one is only added the first time.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Fragment fragment = new CommentsFragment();
            Bundle args = new Bundle();
            args.putInt("movie_id", movieId);
            args.putString("movie_title", title);
            fragment.setArguments(args);
            transaction.replace(android.R.id.content, fragment, null);
            transaction.commit();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = savedStateHandleHolder;
        if (holder != null) {
            holder.extras = null;
        }
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Second check inside the lock so only one manager is built under concurrent
                // calls.
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    /** Runs the base onCreate, then hands the default creation extras to the saved-state holder. */
    public final void createWithSavedStateHandle(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Only an invalid holder receives the default creation extras.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.extras = getDefaultViewModelCreationExtras();
            }
        }
    }
}
