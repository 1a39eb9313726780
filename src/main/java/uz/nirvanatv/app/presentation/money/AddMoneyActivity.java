/*
 * Hosts the payment-methods screen in an activity that takes part in component injection. One
 * component manager is built lazily and shared by b() and inject(). onCreate must call inject
 * first, so that super.onCreate has run before the fragment is placed, and onDestroy clears the
 * value that inject stored on the delegate.
 */
package uz.nirvanatv.app.presentation.money;

import app.account.steps.ActivityInjectionListener;

import B4.k_2;

import app.ui.presenter.InjectableActivity;

import app.payment.PaymentMethodsFragment;

import U4.b_2;

import androidx.leanback.app.I_2;

public final class AddMoneyActivity extends i0.w_2 implements b_2 {
    public static final int COMPANION = 0;
    /** The same marker under the name the subscriptions' top-up row reads. */
    public static final int $stable = COMPANION;
    public volatile S4.b_2 componentManager;
    public final java.lang.Object componentLock = new java.lang.Object();
    public k_2 delegate;
    public boolean injected = false;

    public AddMoneyActivity() {
        // The listener receives this activity with the tag 10; each activity in this document
        // passes a different tag.
        g(new ActivityInjectionListener(10, this));
    }

    @java.lang.Override
    public final java.lang.Object b() {
        return componentManager().b();
    }

    public final S4.b_2 componentManager() {
        // Double-checked locking: the volatile field lets later readers skip the lock, and the
        // second check inside the lock stops two threads from each building an instance.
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
        // The fragment is created only on a first launch, because after recreation the fragment
        // manager restores the fragment it already holds and a second one would be stacked on top.
        if (savedInstanceState == null) {
            I_2.f0(this, new PaymentMethodsFragment());
        }
    }

    public final void inject(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The && short-circuits, so delegate is assigned only when the application implements b_2;
        // on any other application it stays null.
        if (getApplication() instanceof b_2 && (delegate = componentManager().c()).o()) {
            delegate.n = d();
        }
    }

    @java.lang.Override
    public final void onDestroy() {
        super.onDestroy();
        k_2 localDelegate = delegate;
        // Null when inject skipped the assignment, so this check keeps onDestroy from throwing.
        if (localDelegate != null) {
            localDelegate.n = null;
        }
    }
}
