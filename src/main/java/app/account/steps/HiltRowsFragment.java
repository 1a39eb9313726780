/*
 * Attach-time setup shared by its subclass: a lazily built FragmentComponentManager, a cached
 * context wrapper, and a one-pass injection. E and F call ensureComponentContext before
 * injectIfNeeded, so the wrapper exists before generatedComponent is first needed. q() returns
 * that wrapper in place of the context super.q() reports.
 */
package app.account.steps;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.leanback.app.I_2;

import app.billing.FragmentPreconditions;
import app.components.ComponentProvider;
import app.di.ComponentContextWrapper;
import app.di.FragmentComponentManager;
import app.di.AppComponent;
import app.auth.AuthRepository;

/**
 * Base for OtpVerificationFragment. It wraps the context with the component and fills authRepository the
 * first time the fragment attaches.
 */
public abstract class HiltRowsFragment extends I_2 implements ComponentProvider {
    public ComponentContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean hasBaseContext;
    public boolean injected = false;

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new ComponentContextWrapper(super.q(), this);
            this.hasBaseContext = io.sentry.config.a.w(super.q());
        }
    }

    /**
     * The first null test avoids the lock once the manager exists; the second, inside
     * componentLock, keeps racing first calls from creating two managers.
     */
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Returns null only when super.q() is null and hasBaseContext is false, which holds until
     * ensureComponentContext has run against a context it accepted.
     */
    @Override
    public final Context q() {
        if (super.q() == null && !this.hasBaseContext) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    public final void injectIfNeeded() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        
        // The component must also be an AppComponent, since the assignment below casts it again to
        // reach appComponentImpl.
        RowsStepInjector component = (RowsStepInjector) generatedComponent();
        // This cast succeeds only for OtpVerificationFragment instances.
        OtpVerificationFragment target = (OtpVerificationFragment) this;

        // Setting injected earlier means a throwing provider leaves authRepository null and later
        // attach calls do not retry.
        target.authRepository = (AuthRepository) ((AppComponent) component).appComponentImpl.authRepositoryProvider.get();
    }

    @Override
    public final void E(Activity activity) {
        this.P = true;
        ComponentContextWrapper componentContextWrapper = this.componentContext;
        // A later attach must reach the same activity through the stored wrapper as the one passed
        // to E; otherwise checkState receives false.
        FragmentPreconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public final void F(Context context) {
        super.F(context);
        ensureComponentContext();
        injectIfNeeded();
    }

    /**
     * The clone carries its own new ComponentContextWrapper, not the one cached in
     * componentContext.
     */
    @Override
    public final LayoutInflater L(Bundle bundle) {
        LayoutInflater inflater = super.L(bundle);
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }
}
