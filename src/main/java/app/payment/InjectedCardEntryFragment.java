/*
 * Base for CardDetailsFragment: it wraps the fragment's context in an S4.h_2 and fills the
 * presenter with a BillingRepository. E and F both call ensureComponentManager and then
 * injectIfNeeded, which gets the component through b(). q() returns the wrapper, and L clones the
 * inflater around another S4.h_2.
 */
package app.payment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.di.AppComponent;
import repository.BillingRepository;

public abstract class InjectedCardEntryFragment extends androidx.leanback.app.I_2 implements U4.b_2 {
    /**
     * Built once from the base context and stays null until E, F or q() needs it.
     */
    public S4.h_2 componentManager;
    public boolean contextReady;
    public final Object lock = new Object();
    /**
     * Volatile, so a thread that sees it non-null also sees it fully built.
     */
    public volatile S4.f_2 componentSupplier;
    public boolean injected = false;

    public final void ensureComponentManager() {
        if (componentManager == null) {
            componentManager = new S4.h_2(super.q(), this);
            // contextReady keeps the result of io.sentry.config.a.w on the base context taken when
            // the wrapper is built; q() reads it when the base context is null.
            contextReady = io.sentry.config.a.w(super.q());
        }
    }

    // Field injection from the application component, done once.
    public final void injectIfNeeded() {
        if (!injected) {
            // The flag is set before the lookups, so if a cast or the provider throws, later calls
            // skip injection.
            injected = true;
            // Needs b() to return an object that is both InjectedCardEntryComponent and
            // AppComponent, and this to be a CardDetailsFragment; otherwise a ClassCastException
            // is thrown.
            InjectedCardEntryComponent injectedCardEntryComponent = (InjectedCardEntryComponent) b();
            BillingRepository billingRepository = (BillingRepository) ((AppComponent) injectedCardEntryComponent).appComponentImpl.billingRepositoryProvider.get();
            ((CardDetailsFragment) this).presenter = billingRepository;
        }
    }

    @Override
    public final Object b() {
        // Double-checked locking: the second check under the lock stops two racing threads from
        // each creating an S4.f_2.
        if (componentSupplier == null) {
            synchronized (lock) {
                if (componentSupplier == null) {
                    componentSupplier = new S4.f_2(this);
                }
            }
        }
        return componentSupplier.b();
    }

    @Override
    public final Context q() {
        // Before any wrapper exists contextReady is false, so a null base context gives null here.
        if (super.q() == null && !contextReady) {
            return null;
        }
        this.ensureComponentManager();
        return componentManager;
    }

    @Override
    public final void E(final Activity activity) {
        P = true;
        final S4.h_2 componentManager = this.componentManager;
        // The condition holds when no wrapper exists yet or S4.f_2.c returns this same activity
        // from it; it goes to D2.I_2.f together with the message.
        D2.I_2.f(componentManager == null || S4.f_2.c(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentManager();
        this.injectIfNeeded();
    }

    @Override
    public final void F(final Context context) {
        super.F(context);
        this.ensureComponentManager();
        this.injectIfNeeded();
    }

    @Override
    public final LayoutInflater L(final Bundle bundle) {
        final LayoutInflater inflater = super.L(bundle);
        // A new S4.h_2 on each call; views inflated through the clone get it as their context.
        return inflater.cloneInContext(new S4.h_2(inflater, this));
    }
}
