/*
 * Adds dependency injection to its subclass. The component manager is created lazily on first use,
 * and the fragment's context and inflater are replaced by S4.h_2 instances built around the base
 * ones. On attach, DeviceListFragment's deviceRepository is filled once from the component's
 * deviceRepositoryProvider.
 */
package app.device;

import app.di.AppComponent;
import app.profile2.DeviceRepository;

import D2.I_2;

import androidx.leanback.app.f0_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

public abstract class HiltBaseFragment extends f0_2 implements U4.b_2 {
    public volatile S4.f_2 componentManager;
    public final Object componentLock;
    public S4.h_2 componentContext;
    public boolean hasContextWrapper;
    public boolean injected;

    public HiltBaseFragment() {
        super();
        this.componentLock = new Object();
        this.injected = false;
    }

    /**
     * Both attach callbacks set up the context before injecting; the injected flag keeps a second
     * attach from injecting again.
     */
    @Override
    public final void E(final Activity activity) {
        this.P = true;
        I_2.f(componentContext == null || S4.f_2.c(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        this.injectIfNeeded();
    }

    @Override
    public final void F(final Context context) {
        super.F(context);
        this.initContextWrapper();
        this.injectIfNeeded();
    }

    @Override
    public final LayoutInflater L(final Bundle bundle) {
        final LayoutInflater l = super.L(bundle);
        return l.cloneInContext(new S4.h_2(l, this));
    }

    @Override
    public final Object b() {
        if (this.componentManager == null) {
            final Object componentLock = this.componentLock;
            // Double-checked locking: the volatile field makes the unlocked read sound, and the
            // re-check inside the lock keeps two threads from each creating a manager.
            synchronized (componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new S4.f_2(this);
                }
            }
        }
        return this.componentManager.b();
    }

    @Override
    public final Context q() {
        // With no base context and hasContextWrapper false, null is returned rather than building
        // an S4.h_2 around null.
        if (super.q() == null && !this.hasContextWrapper) {
            return null;
        }
        this.initContextWrapper();
        return this.componentContext;
    }

    public final void initContextWrapper() {
        // Only the first call builds componentContext, so later calls keep the context from the
        // first attach, which E's check compares against.
        if (this.componentContext == null) {
            this.componentContext = new S4.h_2(super.q(), this);
            this.hasContextWrapper = io.sentry.config.a.w(super.q());
        }
    }

    public final void injectIfNeeded() {
        if (!this.injected) {
            // The flag is set before the lookup, so an exception during injection is not retried
            // on a later attach.
            this.injected = true;
            final DeviceListFragmentInjector injector = (DeviceListFragmentInjector) this.b();
            ((DeviceListFragment) this).deviceRepository = (DeviceRepository) ((AppComponent) injector).singletons.deviceRepositoryProvider.get();
        }
    }
}
