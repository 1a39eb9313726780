/*
 * Gives a Leanback rows fragment a dependency-injection context: on attach it wraps the host
 * context in a ComponentContextWrapper, builds one FragmentComponentManager for the fragment, and
 * injects the movie repository. getContext and onGetLayoutInflater hand out wrappers instead of
 * the raw context, so code using either reaches the component. Both onAttach overloads run
 * ensureComponentContext and then injectOnce, and injectOnce reads the component through
 * generatedComponent.
 */
package app.movies;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.leanback.app.RowsSupportFragment;

import app.di.AppComponent;
import app.di.ComponentContextWrapper;
import app.di.FragmentComponentManager;

import app.profile2.MovieRepository;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BaseHiltFragment extends RowsSupportFragment implements GeneratedComponentManager<Object> {
    /**
     * Context returned by getContext; null until ensureComponentContext first runs, after which it
     * is never replaced.
     */
    public ComponentContextWrapper componentManager;
    public boolean hasContext;

    public final void ensureComponentContext() {
        if (this.componentManager == null) {
            this.componentManager = new ComponentContextWrapper(super.getContext(), this);
            this.hasContext = io.sentry.config.a.w(super.getContext());
        }
    }

    public final void injectOnce() {
        // Both onAttach methods call this, so the flag keeps the repository from being injected more than
        // once.
        if (this.injected) {
            return;
        }
        this.injected = true;
        // The cast means this step succeeds only when the instance is a MovieDetailsFragment,
        // whose repository field gets the singleton component's provider value.
        Object injector = generatedComponent();
        ((MovieDetailsFragment) this).movieRepository = (MovieRepository) ((AppComponent) injector).singletonComponent.movieRepositoryProvider.get();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the lock makes racing threads create only one.
        if (this.generatedComponent == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponent == null) {
                    this.generatedComponent = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponent.generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A fragment attached again must be attached to the same activity its existing wrapper was
        // built on; otherwise checkState throws.
        Preconditions.checkState(this.componentManager == null || FragmentComponentManager.findActivity(this.componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectOnce();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectOnce();
    }

    @Override
    public final Context getContext() {
        // Before any wrapper exists hasContext is false, so a fragment with no base context yet
        // gets null rather than a wrapper around null.
        if (super.getContext() == null && !this.hasContext) {
            return null;
        }
        ensureComponentContext();
        return this.componentManager;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflating through the clone gives inflated views a context that is this fragment's
        // wrapper, not the bare host context.
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }

    public volatile FragmentComponentManager generatedComponent;
    /**
     * Guards only the creation of generatedComponent; reads outside the lock rely on the volatile
     * field.
     */
    public final Object componentLock = new Object();
    public boolean injected = false;
}
