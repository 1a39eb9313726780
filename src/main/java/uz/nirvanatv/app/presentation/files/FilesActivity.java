/*
 * Opens the file list for one movie. onCreate runs the shared creation path for the saved-state
 * holder and requires a movie id from the intent. On first creation it replaces the window content
 * with a MovieDetailsFragment holding that id. A lazily created component manager supports
 * generatedComponent and the saved-state setup, and onDestroy clears the extras handed to the
 * holder during creation.
 */
package uz.nirvanatv.app.presentation.files;

import app.account.steps.ActivityInjectionListener;

import savedstate.SavedStateHandleHolder;

import app.ui.presenter.InjectableActivity;

import app.movies.MovieDetailsFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import managers.ActivityComponentManager;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * Host activity for the file-list screen. Hosts {@code MovieDetailsFragment}
 * for the given movie id.
 */
public final class FilesActivity extends InjectableActivity implements GeneratedComponentManager {

    public static final int DEFAULT_CODE = 0;

    /**
     * Null unless the application implements GeneratedComponentManager.
     */
    public SavedStateHandleHolder savedStateHandleHolder;
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public FilesActivity() {
        // Injects the activity once its context becomes available.
        addOnContextAvailableListener(new ActivityInjectionListener(8, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Calls the base onCreate first, even when the activity then finishes for lack of an id.
        createWithSavedStateHandle(savedInstanceState);

        int movieId = getIntent().getIntExtra("movie_id", -1);
        // -1 is the default for an absent extra, so a missing id closes the screen.
        if (movieId == -1) {
            finish();
            return;
        }

        // Skipped after recreation because the fragment manager restores the earlier fragment.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Fragment fragment = new MovieDetailsFragment();
            Bundle args = new Bundle();
            args.putInt("movie_id", movieId);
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
            // Releases the creation extras stored on the holder.
            holder.extras = null;
        }
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Rechecked under the lock so concurrent first calls create a single manager.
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
            // The holder only gets the default creation extras when it reports invalid.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.extras = getDefaultViewModelCreationExtras();
            }
        }
    }
}
