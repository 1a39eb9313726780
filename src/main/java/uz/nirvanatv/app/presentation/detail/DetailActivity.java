/*
 * Shows the info screen for one movie. onCreate runs the shared creation path for the saved-state
 * holder, inflates its layout, requires a movie id and postpones the enter transition. On first
 * creation it puts a DetailsFragment into the detail container with the id and an optional
 * watchlist id. Back presses go to consumeBackPressed first and otherwise finish through
 * finishAfterTransition. A lazily created component manager serves generatedComponent and the
 * saved-state setup.
 */
package uz.nirvanatv.app.presentation.detail;

import app.account.steps.ActivityInjectionListener;

import savedstate.SavedStateHandleHolder;

import app.ui.presenter.InjectableActivity;

import app.detail.DetailsFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import managers.ActivityComponentManager;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import uz.nirvanatv.app.R;

/** Movie info screen. Hosts {@link DetailsFragment} for the given movie id. */
public final class DetailActivity extends InjectableActivity implements GeneratedComponentManager {

    public static final int DEFAULT_CODE = 0;

    /**
     * Null unless the application implements GeneratedComponentManager, hence the check in
     * onDestroy.
     */
    public SavedStateHandleHolder savedStateHandleHolder;
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public DetailActivity() {
        // Injects the activity once its context becomes available.
        addOnContextAvailableListener(new ActivityInjectionListener(6, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        createWithSavedStateHandle(savedInstanceState);
        setContentView(2131623968);

        int movieId       = getIntent().getIntExtra("movie_id", -1);
        int watchlistId   = getIntent().getIntExtra("watchlist_id", -1);
        // A missing id (default -1) closes the screen before any transition or fragment work.
        if (movieId == -1) { finish(); return; }

        // Runs on recreation too; the enter transition waits until startPostponedEnterTransition
        // is called.
        postponeEnterTransition();

        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Fragment fragment = new DetailsFragment();
            Bundle args = new Bundle();
            args.putInt("movie_id", movieId);
            // Only positive ids are passed on: an absent extra (-1) or 0 leaves the argument out,
            // while 7 is stored as 7.
            if (watchlistId > 0) args.putInt("watchlist_id", watchlistId);
            fragment.setArguments(args);
            transaction.replace(R.id.detail_fragment, fragment, null);
            transaction.commit();
        }
    }

    @Override
    public final void onBackPressed() {
        if (consumeBackPressed()) return;
        // Used instead of super.onBackPressed so the return transition plays before the activity
        // finishes.
        finishAfterTransition();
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
                // Rechecked under the lock so concurrent first calls build one manager.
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
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.extras = getDefaultViewModelCreationExtras();
            }
        }
    }
}
