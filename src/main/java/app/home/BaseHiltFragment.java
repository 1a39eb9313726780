package app.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import components.ComponentProvider;
import di.AppComponentImpl;
import di.FragmentComponentImpl;
import hilt.ComponentContextWrapper;
import hilt.ComponentManager2;
import preconditions.Preconditions;
import repository.MovieRepository;
import app.profile2.ProfileRepository;
import app.session.SessionStore;

/**
 * Creates the component context lazily and injects HomeFragment's repositories once. Both attach
 * paths end in the same setup.
 */
public abstract class BaseHiltFragment extends androidx.leanback.app.A_2
implements ComponentProvider {

    public ComponentContextWrapper componentManager;
    public boolean hasInjectedContext;
    public volatile ComponentManager2 componentHolder;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void E(Activity activity) {
        P = true;
        ComponentContextWrapper wrapper = this.componentManager;
        // A first attach, or a reattach with the same activity, passes. A different activity fails
        // the check.
        Preconditions.checkState(
            wrapper == null ||
                    ComponentManager2.baseContextOf(wrapper) == activity,
            "onAttach called multiple times with different Context! "
                    + "Hilt Fragments should not be retained.");
        // The wrapper must exist before injection, so that q() can return it.
        ensureComponent();
        inject();
    }

    @Override
    public final void F(Context context) {
        super.F(context);
        ensureComponent();
        inject();
    }

    public final void ensureComponent() {
        if (componentManager == null) {
            componentManager = new ComponentContextWrapper(super.q(), this);
            hasInjectedContext = io.sentry.config.a.w(super.q());
        }
    }

    public final void inject() {
        // Both E and F call this method, and the flag makes injection happen only once.
        if (!injected) {
            injected = true;
            // These casts assume the subclass is HomeFragment and the component is
            // FragmentComponentImpl. Any other combination throws ClassCastException.
            HomeFragmentInjector injector = (HomeFragmentInjector) generatedComponent();
            HomeFragment homeFragment = (HomeFragment) this;
            AppComponentImpl component = ((FragmentComponentImpl) injector).appComponent;
            homeFragment.movieRepository =
                    (MovieRepository) component.movieRepositoryProvider.get();
            homeFragment.tokenStorage =
                    (SessionStore) component.sessionStoreProvider.get();
            homeFragment.userSession =
                    (ProfileRepository) component.profileRepositoryProvider.get();
        }
    }

    @Override
    public final LayoutInflater L(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.L(savedInstanceState);
        // Views inflated through this inflater see the component-aware context instead of the
        // plain one.
        return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field makes a holder created on one thread visible
        // to the others.
        if (componentHolder == null) {
            synchronized (componentLock) {
                if (componentHolder == null) {
                    componentHolder = new ComponentManager2(this);
                }
            }
        }
        return componentHolder.generatedComponent();
    }

    @Override
    public final Context q() {
        // Before attach, null is returned unless hasInjectedContext was recorded. Otherwise the
        // wrapper is created on demand.
        if (super.q() == null && !hasInjectedContext) {
            return null;
        }
        ensureComponent();
        return componentManager;
    }
}
