/*
 * Base class that adds Hilt injection to a leanback vertical grid fragment. The component manager
 * is built lazily under a lock, and a context wrapper is built on first context access or attach.
 * On attach, inject runs once per instance to fill MovieListFragment's repository field.
 * getContext and onGetLayoutInflater hand out the wrapped context instead of the raw one.
 */
package app.movies.loader;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.leanback.app.VerticalGridSupportFragment;

import app.di.FragmentComponent;
import app.profile2.MovieRepository;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltFragment extends VerticalGridSupportFragment implements GeneratedComponentManager<Object> {

    public ContextWrapper contextWrapper;

    public boolean allowDetachedContext;

    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: because the field is volatile, the unlocked first check sees a
        // fully built manager, and the second check inside the lock stops two threads from
        // creating two managers.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null while detached unless the get-context fix flag allowed access to a detached
        // context.
        if (super.getContext() == null && !this.allowDetachedContext) {
            return null;
        }
        ensureComponentManager();
        return this.contextWrapper;
    }

    public final void ensureComponentManager() {
        // The wrapper and the flag are computed only once, from the first raw context seen.
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.allowDetachedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        // The injected flag makes repeated onAttach calls inject only once.
        if (!this.injected) {
            this.injected = true;
            Object injector = generatedComponent();
            // This cast means only MovieListFragment may extend this class; any other subclass
            // fails here with ClassCastException.
            MovieListFragment movieListFragment = (MovieListFragment) this;
            FragmentComponent fragmentComponent = (FragmentComponent) injector;
            movieListFragment.navigator = (MovieRepository) fragmentComponent.singletonComponent.movieRepositoryProvider.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        boolean z = true;
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // An existing wrapper must belong to the same activity; attaching to a different one fails
        // the precondition check.
        if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            z = false;
        }
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a context wrapped from the inflater itself, so views
        // inflated for this fragment see the component's context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
