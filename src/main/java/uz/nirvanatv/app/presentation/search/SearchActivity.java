/*
 * Shows the search screen: it inflates search_activity and, on first creation only, places a
 * SearchFragment in R.id.search_fragment. Injection follows the same pattern as the other
 * activities here: initInjection makes the super.onCreate call and may fill injector, b delegates
 * to one lazily built S4.b_2, and onDestroy clears injector.n.
 */
package uz.nirvanatv.app.presentation.search;

import app.account.steps.ActivityInjectionListener;

import B4.k_2;

import U4.b_2;

import app.search.SearchFragment;
import app.ui.presenter.InjectableActivity;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import fragment.BackStackRecord;

import uz.nirvanatv.app.R;

public final class SearchActivity extends InjectableActivity implements b_2 {

    public volatile S4.b_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injectorInitialized = false;

    public SearchActivity() {
        // Registered in the constructor so the listener is in place before the context becomes
        // available.
        addOnContextAvailableListener(new ActivityInjectionListener(17, this));
    }

    @Override
    public final Object b() {
        return getComponentManager().b();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView because it holds the super.onCreate call.
        initInjection(savedInstanceState);

        setContentView(R.layout.search_activity);

        // A restored activity gets its fragment back from the fragment manager, so one is added
        // only when there is no saved state.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentManager fm2 = fm;
            BackStackRecord ft = new BackStackRecord(fm2);
            SearchFragment fragment = new SearchFragment();
            ft.i(R.id.search_fragment, fragment, null);
            ft.commitInternal(false);
        }
    }

    @Override
    public final void onDestroy() {
        // super.onDestroy runs first, then n is cleared if initInjection created injector.
        super.onDestroy();
        k_2 container = injector;
        if (container != null) {
            container.n = null;
        }
    }

    public k_2 injector;

    public final S4.b_2 getComponentManager() {
        // Double-checked locking on the volatile field, so at most one instance is built even when
        // several threads call this.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    Object activity = this;
                    this.componentManager = new S4.b_2((Activity) activity);
                }
            }
        }
        return this.componentManager;
    }

    public final void initInjection(Bundle savedInstanceState) {
        Bundle bundle = savedInstanceState;
        super.onCreate(bundle);
        
        if (this.getApplication() instanceof b_2) {
            k_2 bindings = this.getComponentManager().c();
            this.injector = bindings;
            if (bindings.o()) {
                bindings = this.injector;
                bindings.n = this.getDefaultViewModelCreationExtras();
            }
        }
    }
}
