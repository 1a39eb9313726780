/*
 * Same Hilt-style base as HiltGuidedStepFragment, but for a Z fragment. It provides a lazily built
 * S4.f_2 component manager and an S4.h_2-wrapped context and inflater. A one-time injection on E
 * or F fills ContentOrdersFragment's orderRepository and tokenStorage from the AppComponent's
 * order-service and session-store providers.
 */
package app.order;

import D2.I_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.leanback.app.Z;

import app.di.AppComponent;
import app.di.AppComponentImpl;
import app.profile2.ContentOrderRepository;
import app.session.SessionStore;

public abstract class HiltLeanbackFragment extends Z implements U4.b_2 {
    public S4.h_2 componentContextWrapper;
    public volatile S4.f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean isContextWrapperOwned;
    public boolean injected = false;

    @Override
    public final void E(final Activity activity) {
        P = true;
        final S4.h_2 componentContextWrapper = this.componentContextWrapper;
        // Fails through I_2.f if the fragment is attached to an activity other than the one its
        // kept wrapper refers to.
        I_2.f(componentContextWrapper == null || S4.f_2.c(componentContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeContextWrapper();
        this.injectIfNeeded();
    }

    @Override
    public final void F(final Context context) {
        super.F(context);
        this.initializeContextWrapper();
        this.injectIfNeeded();
    }

    @Override
    public final LayoutInflater L(final Bundle bundle) {
        final LayoutInflater inflater = super.L(bundle);
        return inflater.cloneInContext(new S4.h_2(inflater, this));
    }

    @Override
    public final Object b() {
        // Double-checked locking on the volatile componentManager keeps creation to a single
        // instance.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new S4.f_2(this);
                }
            }
        }
        return this.componentManager.b();
    }

    @Override
    public final Context q() {
        // Null only when there is no base context and the wrapper isn't marked owned.
        if (super.q() == null && !this.isContextWrapperOwned) {
            return null;
        }
        this.initializeContextWrapper();
        return this.componentContextWrapper;
    }

    public final void initializeContextWrapper() {
        // Built once; later calls keep the first wrapper even if the base context changes.
        if (this.componentContextWrapper == null) {
            this.componentContextWrapper = new S4.h_2(super.q(), this);
            this.isContextWrapperOwned = io.sentry.config.a.w(super.q());
        }
    }

    public final void injectIfNeeded() {
        // Set before injecting so the two attach paths inject only once; the casts require this to
        // be a ContentOrdersFragment with an AppComponent.
        if (!this.injected) {
            this.injected = true;
            final ContentOrdersFragmentInjector injector = (ContentOrdersFragmentInjector) this.b();
            final ContentOrdersFragment contentOrdersFragment = (ContentOrdersFragment) this;
            final AppComponentImpl impl = ((AppComponent) injector).impl;
            contentOrdersFragment.orderRepository = (ContentOrderRepository) impl.orderServiceProvider.get();
            contentOrdersFragment.tokenStorage = (SessionStore) impl.sessionStoreProvider.get();
        }
    }
}
