/*
 * Base for GuidedFormFragment that supplies its sessionStore and wraps its context in a
 * ComponentContextWrapper. The wrapper is built by ensureComponentContext, which q(), E and F all
 * call. Injection runs from E and F once the wrapper exists, and the injected flag limits it to
 * one pass. The component comes from a FragmentComponentManager created on first use.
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
import app.di.AppComponentImpl;
import app.auth.AuthRepository;

public abstract class HiltDetailsFragment extends I_2 implements ComponentProvider {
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
     * The volatile read outside the lock and the repeat null test inside componentLock together
     * leave the fragment with one manager, even when first calls race.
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
     * Gives null only while super.q() is null and hasBaseContext is still false; after that it
     * creates the wrapper if needed and returns it.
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
        
        // Both GuidedFormInjector and AppComponent must be implemented by the component, and only
        // a GuidedFormFragment passes the cast below; any other subclass throws
        // ClassCastException.
        GuidedFormInjector injector = (GuidedFormInjector) generatedComponent();
        GuidedFormFragment target = (GuidedFormFragment) this;

        AppComponentImpl appComponentImpl = ((AppComponent) injector).appComponentImpl;
        target.sessionStore = (AuthRepository) appComponentImpl.authRepositoryProvider.get();
    }

    @Override
    public final void E(Activity activity) {
        this.P = true;
        ComponentContextWrapper componentContextWrapper = this.componentContext;
        // On the first attach componentContext is null and the check passes. On a later attach,
        // the activity behind the stored wrapper must be the one passed in, because
        // ensureComponentContext keeps an existing wrapper.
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

    @Override
    public final LayoutInflater L(Bundle bundle) {
        LayoutInflater inflater = super.L(bundle);
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }
}
