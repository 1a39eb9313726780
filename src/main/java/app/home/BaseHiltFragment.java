/*
 * Base for HomeFragment that adds Hilt injection to a leanback BrowseSupportFragment. On attach it
 * first builds a ComponentContextWrapper around the host context. It then injects HomeFragment's
 * repository and session fields from the app component, once. The fragment component is created
 * lazily under a lock, and both getContext and the layout inflater hand out wrapped contexts.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.di.AppComponentImpl;
import app.di.ComponentContextWrapper;
import app.di.FragmentComponentImpl;
import app.di.FragmentComponentManager;
import app.profile2.MovieRepository;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import app.profile2.ProfileRepository;
import app.session.SessionStore;

public abstract class BaseHiltFragment extends androidx.leanback.app.BrowseSupportFragment
implements GeneratedComponentManager<Object> {

    /**
     * The wrapped context returned by getContext. It is created once, by the first ensureComponent
     * call.
     */
    public ComponentContextWrapper componentManager;
    public boolean hasInjectedContext;
    /**
     * Volatile so that the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentHolder;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper wrapper = this.componentManager;
        // Throws IllegalStateException when the fragment is attached to a different activity than
        // the one its existing wrapper was built for.
        Preconditions.checkState(
            wrapper == null ||
                    FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! "
                    + "Hilt Fragments should not be retained.");
        // The wrapper must exist before injection, so that getContext() can return it.
        ensureComponent();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponent();
        inject();
    }

    public final void ensureComponent() {
        if (componentManager == null) {
            componentManager = new ComponentContextWrapper(super.getContext(), this);
            // Read once, together with the wrapper. When true, getContext keeps returning the
            // wrapper even after the base context is gone.
            hasInjectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        // Both onAttach methods call this method, and the flag makes injection happen only once.
        if (!injected) {
            injected = true;
            // The cast assumes every subclass is HomeFragment; any other subclass throws
            // ClassCastException here.
            HomeFragment homeFragment = (HomeFragment) this;
            AppComponentImpl component = ((FragmentComponentImpl) generatedComponent()).appComponent;
            homeFragment.movieRepository =
                    (MovieRepository) component.movieRepositoryProvider.get();
            homeFragment.tokenStorage =
                    (SessionStore) component.sessionStoreProvider.get();
            homeFragment.userSession =
                    (ProfileRepository) component.profileRepositoryProvider.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a new wrapper built from the inflater and this fragment,
        // separate from componentManager.
        return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The first check avoids locking once the manager exists. The second check, inside the
        // lock, stops two threads from each creating one.
        if (componentHolder == null) {
            synchronized (componentLock) {
                if (componentHolder == null) {
                    componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return componentHolder.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach, or after detach when the flag is false, this returns null rather than
        // building a wrapper with no base context.
        if (super.getContext() == null && !hasInjectedContext) {
            return null;
        }
        ensureComponent();
        return componentManager;
    }
}
