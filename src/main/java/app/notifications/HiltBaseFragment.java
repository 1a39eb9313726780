/*
 * Supplies the notifications fragment with a lazily built component manager, a context wrapper
 * bound to the fragment, and its repository and session fields. Both attach overrides, E(Activity)
 * and F(Context), create the wrapper if it is missing and then call inject. inject fills the
 * fields at most once per instance. q() and L() hand out that same wrapper as the fragment's
 * context. inject casts the component to FragmentComponentImpl and this to NotificationsFragment,
 * so any other subclass fails with a ClassCastException.
 */
package app.notifications;

import D2.I_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.leanback.app.Z;

import app.session.SessionStore;

import app.profile2.NotificationRepository;

import app.di.FragmentComponentImpl;
import app.di.AppComponentImpl;

public abstract class HiltBaseFragment extends Z implements U4.b_2 {

    /**
     * Volatile so the double-checked locking in b() never sees a half-built manager from another
     * thread.
     */
    public volatile S4.f_2 componentManager;
    public S4.h_2 contextWrapper;
    public boolean hasFallbackContext;

    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void E(Activity activity) {
        this.P = true;

        S4.h_2 wrapper = this.contextWrapper;
        // The condition holds on first attach, when no wrapper exists yet, or when the existing
        // wrapper's context is this same activity.
        I_2.f(
            wrapper == null || S4.f_2.c(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );

        ensureContextWrapper();
        inject();
    }

    @Override
    public final void F(Context context) {
        super.F(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public final LayoutInflater L(Bundle bundle) {
        LayoutInflater inflater = super.L(bundle);
        // Views inflated through the returned inflater get the fragment-bound wrapper as their
        // context, not the plain host context.
        return inflater.cloneInContext(new S4.h_2(inflater, this));
    }

    @Override
    public final Object b() {
        // The first check skips the lock once the manager exists, and the second stops two racing
        // threads from each creating one.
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
        // Returns null only when there is no host context and the fallback flag is unset;
        // otherwise the wrapper is created on demand.
        if (super.q() == null && !this.hasFallbackContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    public final void ensureContextWrapper() {
        // The wrapper is built once and then reused, so the check in E compares against the first
        // attached context.
        if (this.contextWrapper == null) {
            Context context = super.q();
            this.contextWrapper = new S4.h_2(context, this);
            this.hasFallbackContext = io.sentry.config.a.w(super.q());
        }
    }

    // Injects the fragment's dependencies from the singleton component, once.
    public final void inject() {
        if (!this.injected) {
            // The flag is set before the lookups, so a second attach never repeats them, even if a
            // provider call throws.
            this.injected = true;
            NotificationsFragmentInjector injector = (NotificationsFragmentInjector) b();
            NotificationsFragment fragment = (NotificationsFragment) this;
            AppComponentImpl singletonComponent = ((FragmentComponentImpl) injector).singletonComponent;
            fragment.notificationRepository = (NotificationRepository) singletonComponent.notificationRepositoryProvider.get();
            fragment.tokenStorage = (SessionStore) singletonComponent.sessionStoreProvider.get();
        }
    }
}
