package uz.nirvanatv.app.presentation.trailers;

import android.app.Activity;
import android.os.Bundle;

import app.movies.details.MovieDetailsFragment;

import di.ComponentManager;

import charmatch.MultiHolder;

import app.account.steps.ActivityInjectionListener;

import app.ui.presenter.InjectableActivity;

import provider.ComponentProvider;

import screens.Screen;
import screens.ScreenManager;
import screens.ScreenTransaction;

/**
 * Hosts MovieDetailsFragment for the "movie_id" extra and closes at once when that extra is
 * absent.
 */
public final class TrailersActivity extends InjectableActivity implements ComponentProvider {

    public final Object lock;
    public boolean injected;
    public volatile ComponentManager componentManager;

    public MultiHolder delegate;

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
        int intExtra = getIntent().getIntExtra("movie_id", -1);
        // Only a missing extra (-1) is rejected; 0 and other negative ids are passed on to the
        // fragment.
        if (intExtra == -1) {
            finish();
            return;
        }
        // After recreation the saved state already holds the fragment, so it is added only on
        // first creation.
        if (bundle == null) {
            ScreenManager fragmentManager = getSupportFragmentManager();
            fragmentManager.getClass();
            ScreenTransaction fragmentTransaction = new ScreenTransaction(fragmentManager);
            Screen movieDetailsFragment = new MovieDetailsFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putInt("movie_id", intExtra);
            movieDetailsFragment.setArguments(bundle2);
            fragmentTransaction.replace(android.R.id.content, movieDetailsFragment, null);
            fragmentTransaction.commit(false);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        MultiHolder multiHolder = this.delegate;
        if (multiHolder != null) {
            multiHolder.extras = null;
        }
    }

    /**
     * Lazy creation with double-checked locking. The field is volatile so a thread that skips the
     * lock sees a fully built manager, and the lock keeps two threads from each creating one.
     */
    public final ComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    /**
     * This runs the superclass onCreate, so onCreate must call it first and must not call
     * super.onCreate again.
     */
    public final void inject(Bundle bundle) {
        super.onCreate(bundle);
        if ((getApplication() instanceof ComponentProvider) && (this.delegate = componentManager().getHolder()).isInvalid()) {
            this.delegate.extras = getDefaultViewModelCreationExtras();
        }
    }
}
