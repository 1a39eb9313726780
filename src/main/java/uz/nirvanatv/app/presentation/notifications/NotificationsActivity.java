/*
 * Hosts the notifications list. onCreate first runs inject, which calls super.onCreate and, when
 * the application implements b_2, passes the default view-model creation extras to the delegate.
 * It then sets the layout and, on a first launch only, places a NotificationsFragment in it.
 * onDestroy clears that value again, and b() and inject share one lazily built component manager.
 */
package uz.nirvanatv.app.presentation.notifications;

import app.account.steps.ActivityInjectionListener;

import B4.k_2;

import app.ui.presenter.InjectableActivity;

import app.notifications.NotificationsFragment;

import U4.b_2;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class NotificationsActivity extends InjectableActivity implements b_2 {
    public volatile S4.b_2 componentManager;
    public final java.lang.Object componentLock = new java.lang.Object();
    public k_2 delegate;
    public boolean injected = false;

    public NotificationsActivity() {
        addOnContextAvailableListener(new ActivityInjectionListener(12, this));
    }

    @java.lang.Override
    public final java.lang.Object b() {
        return componentManager().b();
    }

    public final S4.b_2 componentManager() {
        // Double-checked locking: the volatile read avoids the lock once the manager exists, and
        // the inner check keeps it to a single instance.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new S4.b_2(this);
                }
            }
        }
        return componentManager;
    }

    @java.lang.Override
    public final void onCreate(android.os.Bundle savedInstanceState) {
        inject(savedInstanceState);
        // The layout must be set before the transaction, because replace targets a container
        // inside it.
        setContentView(2131623976);
        // On recreation the fragment manager restores the fragment itself, and replacing it here
        // would discard the restored instance.
        if (savedInstanceState == null) {
            FragmentManager m = getSupportFragmentManager();
            FragmentTransaction transaction = m.beginTransaction();
            transaction.replace(2131428544, new NotificationsFragment(), null);
            transaction.commit();
        }
    }

    public final void inject(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The && short-circuits, so delegate stays null unless the application implements b_2.
        if (getApplication() instanceof b_2 && (delegate = componentManager().c()).o()) {
            delegate.n = getDefaultViewModelCreationExtras();
        }
    }

    @java.lang.Override
    public final void onDestroy() {
        super.onDestroy();
        k_2 localDelegate = delegate;
        if (localDelegate != null) {
            localDelegate.n = null;
        }
    }
}
