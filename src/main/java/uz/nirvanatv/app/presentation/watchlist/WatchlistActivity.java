/*
 * Shows the details of one watchlist. After the injection step in inject, onCreate sets the
 * layout. On first creation only, it reads watchlist_id and watchlist_title from the intent and
 * puts a WatchlistDetailFragment carrying both into the watchlist_content container. onDestroy
 * clears the saved-state holder's extras set during inject. componentManager builds one
 * ActivityComponentManager lazily under a lock.
 */
package uz.nirvanatv.app.presentation.watchlist;

import android.app.Activity;
import android.os.Bundle;

import managers.ActivityComponentManager;

import savedstate.SavedStateHandleHolder;

import app.account.steps.ActivityInjectionListener;

import app.ui.presenter.InjectableActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import uz.nirvanatv.app.R;

import app.watchlist.WatchlistDetailFragment;

public final class WatchlistActivity extends InjectableActivity implements GeneratedComponentManager {

    public final Object lock;
    public boolean injected;
    public volatile ActivityComponentManager componentManager;

    public SavedStateHandleHolder delegate;

    public static final int INITIAL_VALUE = 0;

    public WatchlistActivity() {
        this.lock = new Object();
        this.injected = false;
        addOnContextAvailableListener(new ActivityInjectionListener(25, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        inject(bundle);
        setContentView(R.layout.activity_watchlist);
        // The intent is only checked on first creation; after recreation the fragment manager
        // restores the existing fragment and the id is not checked again.
        if (bundle == null) {
            int intExtra = getIntent().getIntExtra("watchlist_id", -1);
            String stringExtra = getIntent().getStringExtra("watchlist_title");
            // An id of 0 or less finishes the activity, including the -1 default for a missing
            // extra. The title is not checked and may be null.
            if (intExtra <= 0) {
                finish();
                return;
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            // Serves only as a null check on the manager.
            fragmentManager.getClass();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Fragment watchlistDetailFragment = new WatchlistDetailFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putInt("watchlist_id", intExtra);
            bundle2.putString("watchlist_title", stringExtra);
            watchlistDetailFragment.setArguments(bundle2);
            // replace removes whatever already sits in the container, so only this detail fragment
            // is shown there.
            fragmentTransaction.replace(R.id.watchlist_content, watchlistDetailFragment, null);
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
        super.onCreate(bundle);
        if ((getApplication() instanceof GeneratedComponentManager) && (this.delegate = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.delegate.extras = getDefaultViewModelCreationExtras();
        }
    }
}
