/*
 * Base for PaymentMethodsFragment: it wraps the fragment's context in an S4.h_2 and fills two
 * repositories, an AuthRepository and a BillingRepository, from the app component. E and F both
 * call ensureComponentManager and then injectIfNeeded; the component comes from b(), which creates
 * its S4.f_2 lazily. q() hands out the wrapper, and L clones the inflater around another S4.h_2.
 */
package app.payment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.di.AppComponent;
import app.di.AppComponentImpl;
import repository.BillingRepository;
import app.auth.AuthRepository;

public abstract class InjectedPaymentMethodsFragment extends androidx.leanback.app.I_2 implements U4.b_2 {

    /**
     * Null until first needed, then reused for the fragment's life.
     */
    public S4.h_2 componentManager;

    public boolean contextReady;

    public final Object lock = new Object();

    /**
     * Volatile so the unlocked read in b() only ever sees a complete supplier.
     */
    public volatile S4.f_2 componentSupplier;

    public boolean injected = false;

    public final void ensureComponentManager() {
        if (componentManager == null) {
            componentManager = new S4.h_2(super.q(), this);
            // contextReady stores io.sentry.config.a.w on the base context when the wrapper is
            // built; q() checks it once the base context is null.
            contextReady = io.sentry.config.a.w(super.q());
        }
    }

    // Field injection from the application component, done once.
    public final void injectIfNeeded() {
        if (!injected) {
            // Set before any lookup, so an exception from a cast or provider leaves both fields
            // unset and is not retried.
            injected = true;
            // The result of b() must be an InjectedPaymentMethodsComponent that is also an
            // AppComponent, and this a PaymentMethodsFragment, or a ClassCastException is thrown.
            InjectedPaymentMethodsComponent component = (InjectedPaymentMethodsComponent) b();
            PaymentMethodsFragment fragment = (PaymentMethodsFragment) this;
            AppComponent appComponent = (AppComponent) component;
            AppComponentImpl appComponentImpl = appComponent.appComponentImpl;
            // The two providers are read separately, one for each field.
            fragment.paymentRepository = (AuthRepository) appComponentImpl.authRepositoryProvider.get();
            fragment.cardRepository = (BillingRepository) appComponentImpl.billingRepositoryProvider.get();
        }
    }

    @Override
    public final Object b() {
        // Double-checked locking: the second check under lock makes racing threads share a single
        // S4.f_2.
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
        // contextReady stays false until a wrapper exists, so a null base context before then
        // yields null.
        if (super.q() == null && !contextReady) {
            return null;
        }

        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final void E(Activity activity) {
        this.P = true;
        final S4.h_2 componentContextWrapper = componentManager;
        // Holds when there is no wrapper yet or S4.f_2.c returns this same activity from it;
        // condition and message are passed to D2.I_2.f.
        D2.I_2.f(componentContextWrapper == null || S4.f_2.c(componentContextWrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectIfNeeded();
    }

    @Override
    public final void F(Context contextWrapper) {
        super.F(contextWrapper);
        ensureComponentManager();
        injectIfNeeded();
    }

    @Override
    public final LayoutInflater L(Bundle bundle) {
        LayoutInflater layoutInflater2 = super.L(bundle);
        // Every call wraps the inflater in a new S4.h_2, which views inflated through the clone
        // receive as their context.
        return layoutInflater2.cloneInContext(new S4.h_2(layoutInflater2, this));
    }
}
