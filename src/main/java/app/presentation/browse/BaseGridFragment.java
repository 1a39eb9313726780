/*
 * Gives a rows fragment a context wrapped with its component and fills CategoryMoviesFragment's
 * repository exactly once. E (given an Activity) and F (given a Context) each create the wrapper
 * if it is missing and then call inject. L clones the inflater into a ComponentContextWrapper, and
 * q hands out the wrapper in place of the plain context. generatedComponent creates one
 * FragmentComponentManager lazily and shares it through double-checked locking on componentLock.
 */
package app.presentation.browse;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.leanback.app.Z;

import app.di.AppComponent;
import app.di.ComponentContextWrapper;
import app.di.FragmentComponentManager;
import app.profile2.MovieRepository;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * The Hilt base of CategoryMoviesFragment (its generated Hilt_ fragment, written by hand): a rows
 * fragment that injects the movie repository once. inject casts this to CategoryMoviesFragment.
 */
public abstract class BaseGridFragment extends Z implements GeneratedComponentManager<Object> {
    public ComponentContextWrapper componentContext;
    public boolean useParentContext;
    /**
     * Volatile is needed for the double-checked locking, so that another thread never sees a
     * half-built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Both E and F call inject; this flag makes only the first call do the lookup.
     */
    public boolean injected = false;

    @Override
    public final void E(Activity activity) {
        P = true;
        // Once the wrapper exists, a later attach must be to the same activity.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
        LayoutInflater inflater = super.L(savedInstanceState);
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The first check skips the lock once the manager exists. The second check, inside the
        // lock, lets only one of two racing threads create it.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context q() {
        // With no parent context, null is returned, as for a detached fragment. When the fix is
        // disabled, the wrapper is still returned.
        if (super.q() == null && !useParentContext) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            // The wrapper is built once around the context of that moment and reused afterwards;
            // E's check keeps a later attach to the same activity.
            componentContext = new ComponentContextWrapper(super.q(), this);
            // Despite its name, this holds whether the get-context fix is disabled; q reads it.
            useParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.q());
        }
    }

    public final void inject() {
        if (!injected) {
            // The flag is set before the lookup, so if the casts below throw, inject does not try
            // again.
            injected = true;
            ((CategoryMoviesFragment) this).repository = (MovieRepository) ((AppComponent) generatedComponent()).singletonComponent.movieRepositoryProvider.get();
        }
    }
}
