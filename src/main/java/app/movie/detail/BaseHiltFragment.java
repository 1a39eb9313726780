/*
 * Gives a leanback fragment subclass dependency injection. A component manager is created lazily
 * and only once, the fragment's context is wrapped in a ComponentContextWrapper, and the
 * repository is injected a single time. E and F both build the wrapped context before injecting,
 * and L clones the base inflater into a ComponentContextWrapper around it.
 */
package app.movie.detail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.leanback.app.Z;

import app.di.AppComponent;
import app.di.ComponentContextWrapper;
import app.di.FragmentComponentManager;
import app.profile2.MovieRepository;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BaseHiltFragment extends Z implements GeneratedComponentManager<Object> {
    public ComponentContextWrapper componentContext;
    public boolean useParentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final void E(Activity activity) {
        P = true;
        ComponentContextWrapper componentContext = this.componentContext;
        // Once a wrapped context exists, the activity found from it must be the one now given, or
        // checkState throws with this message.
        boolean attachedToSameActivity = componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity;
        Preconditions.checkState(attachedToSameActivity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public final void F(Context context) {
        super.F(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater L(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.L(savedInstanceState);
        return baseLayoutInflater
                .cloneInContext(
                        new ComponentContextWrapper(baseLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second null check stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager =
                            new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context q() {
        // With no base context and the flag unset, this returns null rather than wrapping a null
        // context.
        if (super.q() == null && !useParentContext) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    public final void initializeComponentContext() {
        // The wrapper and useParentContext are set together, only on the first call, from the base
        // context at that moment.
        if (componentContext == null) {
            componentContext =
                    new ComponentContextWrapper(super.q(), this);
            useParentContext = io.sentry.config.a.w(super.q());
        }
    }

    public final void inject() {
        // E and F both call inject, so this flag keeps the repository from being fetched twice;
        // the cast means only a PersonFragment gets past here without a ClassCastException.
        if (!injected) {
            injected = true;
            Object component = generatedComponent();
            ((PersonFragment) this).sharedStore = (MovieRepository) ((AppComponent) component).singletonComponent.movieRepositoryProvider.get();
        }
    }


}
