/*
 * Hilt-style base for the guided step. It wraps the fragment's context in an S4.h_2 and lazily
 * builds an S4.f_2 component manager. On either attach callback, E or F, it fills
 * ContentOrderStepFragment.orderRepository from the AppComponent once. It also routes edit-cancel
 * and theme callbacks to s0 and v0.
 */
package app.order;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.leanback.app.I_2;
import androidx.leanback.widget.GuidedAction;
import androidx.leanback.widget.b0_2;

import app.di.AppComponent;
import app.profile2.ContentOrderRepository;

public abstract class HiltGuidedStepFragment extends I_2 implements U4.b_2 {
    public S4.h_2 componentContextWrapper;
    public volatile S4.f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean isContextWrapperOwned;
    public boolean injected = false;

    @Override
    public final void E(final Activity activity) {
        P = true;
        final S4.h_2 componentContextWrapper = this.componentContextWrapper;
        // Passes only while no wrapper exists or S4.f_2.c of the kept one is this activity; the
        // wrapper is built once, so attaching to another activity fails the check.
        D2.I_2.f(componentContextWrapper == null || S4.f_2.c(componentContextWrapper) == activity,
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
        // Double-checked locking on the volatile field creates at most one S4.f_2, even across
        // threads.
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
        // Null only when the base context is null and the wrapper was not marked owned; otherwise
        // the wrapper is built if needed and returned.
        if (super.q() == null && !this.isContextWrapperOwned) {
            return null;
        }
        this.initializeContextWrapper();
        return this.componentContextWrapper;
    }

    public final void initializeContextWrapper() {
        if (this.componentContextWrapper == null) {
            this.componentContextWrapper = new S4.h_2(super.q(), this);
            this.isContextWrapperOwned = io.sentry.config.a.w(super.q());
        }
    }

    public final void injectIfNeeded() {
        // The flag is set before injecting, so E and F together inject once; the casts need this
        // to be a ContentOrderStepFragment whose component is an AppComponent.
        if (!this.injected) {
            this.injected = true;
            ContentOrderStepFragmentInjector injector = (ContentOrderStepFragmentInjector) this.b();
            ((ContentOrderStepFragment) this).orderRepository = (ContentOrderRepository) ((AppComponent) injector).impl.orderServiceProvider.get();
        }
    }

    // The step's other callbacks under the names ContentOrderStepFragment overrides (p0, the button
    // actions, and t0, an edit done, come from I_2): s0 an edit cancelled, v0 the theme.
    @Override public void onGuidedActionEditCanceled(GuidedAction action) { s0((b0_2) action); }

    /**
     * By default a cancelled edit is ignored; ContentOrderStepFragment overrides this.
     */
    public void s0(b0_2 action) { }

    @Override public int onProvideTheme() { return v0(); }

    /**
     * The default keeps the base theme.
     */
    public int v0() { return super.onProvideTheme(); }
}
