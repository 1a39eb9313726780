/*
 * Hosts a SubscriptionsFragment in android.R.id.content, adding it only when the activity is
 * created without saved state. Injection follows the shared pattern: initInjection calls
 * super.onCreate and may set injector and its n field from the default view-model creation extras,
 * getComponentManager lazily builds one S4.b_2, b delegates to it, and onDestroy clears n.
 */
package uz.nirvanatv.app.presentation.subscriptions;

import app.account.steps.ActivityInjectionListener;

import B4.k_2;

import U4.b_2;

import app.subscription.SubscriptionsFragment;
import app.ui.presenter.InjectableActivity;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class SubscriptionsActivity extends InjectableActivity implements b_2 {

    public volatile S4.b_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injectorInitialized = false;

    public SubscriptionsActivity() {
        // Registered in the constructor so the listener is in place before the context becomes
        // available.
        addOnContextAvailableListener(new ActivityInjectionListener(21, this));
    }

    @Override
    public final Object b() {
        return getComponentManager().b();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Must stay first, since it holds the super.onCreate call.
        initInjection(savedInstanceState);

        // After recreation the fragment manager restores the fragment, and adding another would
        // put two in the container.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentManager fm2 = fm;
            FragmentTransaction ft = fm2.beginTransaction();
            SubscriptionsFragment fragment = new SubscriptionsFragment();
            ft.replace(android.R.id.content, fragment, null);
            ft.commit();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        k_2 container = injector;
        if (container != null) {
            container.n = null;
        }
    }

    public k_2 injector;

    public final S4.b_2 getComponentManager() {
        // Double-checked locking on the volatile field, so at most one instance is built even
        // under concurrent calls.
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
        
        // If the application is not a b_2, injector stays null and onDestroy skips clearing it.
        if (getApplication() instanceof b_2) {
            k_2 bindings = getComponentManager().c();
            injector = bindings;
            if (bindings.o()) {
                bindings = injector;
                bindings.n = getDefaultViewModelCreationExtras();
            }
        }
    }
}
