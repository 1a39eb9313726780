/*
 * Gives the fragment its own Context, built from the base context on first need, and injects an
 * AuthRepository once when the fragment attaches. Both attach paths build that context before
 * calling injectOnce, which gets its injector from b(). b() creates the component manager only
 * once, guarded by componentLock. On attach with an Activity, the fragment also checks that a
 * repeat attach uses the same activity.
 */
package app.account.steps;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.auth.AuthRepository;
import app.di.AppComponent;

/**
 * Subclasses must be ProfileEditStep, because injectOnce casts this to that type.
 */
public abstract class HiltFragment extends androidx.leanback.app.I_2 implements U4.b_2 {
    public S4.h_2 contextWrapper;

    /**
     * q() returns null only when the base context is null and this flag is false.
     */
    public boolean injectionEnabled;
    /**
     * Volatile so the unlocked read in b() sees a fully constructed manager.
     */
    public volatile S4.f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final Object b() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new S4.f_2(this);
                }
            }
        }
        return componentManager.b();
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.q();
            contextWrapper = new S4.h_2(context, this);
            injectionEnabled = io.sentry.config.a.w(super.q());
        }
    }

    // Injects the fragment's dependencies only on the first attach.
    public final void injectOnce() {
        if (!injected) {
            injected = true;
            BaseStepFragmentInjector injector = (BaseStepFragmentInjector) b();
            ((ProfileEditStep) this).authRepository =
                    (AuthRepository) ((AppComponent) injector).singletonComponent.authRepositoryProvider.get();
        }
    }

    @Override
    public final Context q() {
        if (super.q() == null && !injectionEnabled) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void E(Activity activity) {
        P = true;
        S4.h_2 wrapper = contextWrapper;
        // A null wrapper counts as the first attach; a later attach must pass the activity that
        // S4.f_2.c returns for the existing wrapper.
        boolean sameContext = wrapper == null || S4.f_2.c(wrapper) == activity;
        String message = "onAttach called multiple times with different Context! Hilt Fragments should not be retained.";
        D2.I_2.f(sameContext, message);
        initContextWrapper();
        injectOnce();
    }

    @Override
    public final void F(Context context) {
        super.F(context);
        initContextWrapper();
        injectOnce();
    }

    @Override
    public final LayoutInflater L(Bundle savedInstanceState) {
        LayoutInflater inflater = super.L(savedInstanceState);
        // Each call builds a new S4.h_2 around the inflater rather than reusing contextWrapper.
        return inflater.cloneInContext(new S4.h_2(inflater, this));
    }
}
