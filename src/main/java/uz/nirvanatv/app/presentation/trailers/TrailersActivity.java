/*
 * Hosts the details screen for one movie. The constructor registers an injection listener. inject
 * runs the base onCreate; when the application is a GeneratedComponentManager and the saved-state
 * holder is invalid, it fills the holder's extras with the default view-model creation extras.
 * onCreate then reads movie_id and puts a MovieDetailsFragment carrying that id into the content
 * view. onDestroy clears the holder's extras again.
 */
package uz.nirvanatv.app.presentation.trailers;

import android.app.Activity;
import android.os.Bundle;

import app.movies.details.MovieDetailsFragment;

import managers.ActivityComponentManager;

import savedstate.SavedStateHandleHolder;

import app.account.steps.ActivityInjectionListener;

import app.ui.presenter.InjectableActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class TrailersActivity extends InjectableActivity implements GeneratedComponentManager {

    public final Object lock;
    public boolean injected;
    public volatile ActivityComponentManager componentManager;

    public SavedStateHandleHolder delegate;

    public static final int INITIAL_VALUE = 0;

    public TrailersActivity() {
        this.lock = new Object();
        this.injected = false;
        addOnContextAvailableListener(new ActivityInjectionListener(22, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        inject(bundle);
        // Only the -1 default counts as missing; any other value, including 0, is passed to the
        // fragment. This check also runs on recreation.
        int intExtra = getIntent().getIntExtra("movie_id", -1);
        if (intExtra == -1) {
            finish();
            return;
        }
        // With saved state, the fragment manager restores the existing fragment, so a new one is
        // only created on first launch.
        if (bundle == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // The getClass call serves only as a null check on the manager.
            fragmentManager.getClass();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Fragment movieDetailsFragment = new MovieDetailsFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putInt("movie_id", intExtra);
            movieDetailsFragment.setArguments(bundle2);
            fragmentTransaction.replace(android.R.id.content, movieDetailsFragment, null);
            fragmentTransaction.commit();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder multiHolder = this.delegate;
        if (multiHolder != null) {
            multiHolder.extras = null;
        }
    }

    /**
     * Double-checked locking: the volatile field and the lock make sure only one
     * ActivityComponentManager is created, even if several threads ask at once.
     */
    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    public final void inject(Bundle bundle) {
        // The base onCreate runs here, before the holder is read, because onCreate calls inject
        // instead of calling the base method itself.
        super.onCreate(bundle);
        if ((getApplication() instanceof GeneratedComponentManager) && (this.delegate = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.delegate.extras = getDefaultViewModelCreationExtras();
        }
    }
}
