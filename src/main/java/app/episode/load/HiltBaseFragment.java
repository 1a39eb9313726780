/*
 * Lets the player fragment take its dependencies from Hilt: on attach it wraps the host context in
 * an S4.h_2 bound to this fragment, builds the component manager lazily, and fills
 * PlayerFragment's json, movieRepository and sessionStore from the app component once. q() and the
 * layout inflater both hand out the wrapped context, so views and lookups see that one rather than
 * the raw host.
 */
package app.episode.load;

import D2.I_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.leanback.app.h0_2;

import app.di.AppComponentImpl;
import app.di.FragmentComponentImpl;

/**
 * Hilt base for {@link PlayerFragment}: provides the component context and injects the fields once.
 */
public abstract class HiltBaseFragment extends h0_2 implements U4.b_2 {
    public S4.h_2 componentContext;

    public boolean contextAllowed;

    /**
     * Guards injectOnce so that both attach paths, E and F, can call it without injecting twice.
     */
    public boolean injected = false;

    public final void injectOnce() {
        if (!injected) {
            injected = true;
            // b() returns the component from the manager; it is cast to the generated injector and
            // then to FragmentComponentImpl to reach appComponent.
            PlayerFragment_GeneratedInjector injector = (PlayerFragment_GeneratedInjector) b();
            PlayerFragment fragment = (PlayerFragment) this;
            AppComponentImpl appComponent = ((FragmentComponentImpl) injector).appComponent;
            fragment.json = appComponent.jsonProvider.get();
            fragment.movieRepository = appComponent.movieRepositoryProvider.get();
            fragment.sessionStore = appComponent.sessionStoreProvider.get();
        }
    }

    @Override
    public final void E(Activity activity) {
        P = true;

        S4.h_2 componentContext;
        componentContext = this.componentContext;
        // Passes when no context has been built yet or the built one unwraps to this same
        // activity; a different activity yields the onAttach message.
        I_2.f(
                componentContext == null
                        || S4.f_2.c(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");


        ensureComponentManager();
        injectOnce();
    }

    @Override
    public final void F(Context context) {
        super.F(context);

        ensureComponentManager();
        injectOnce();
    }

    @Override
    public final LayoutInflater L(Bundle savedInstanceState) {
        LayoutInflater inflater = super.L(savedInstanceState);
        return inflater.cloneInContext(new S4.h_2(inflater, this));
    }

    @Override
    public final Object b() {
        return componentManager().b();
    }

    /**
     * volatile so the double-checked creation in componentManager() publishes a fully built object
     * to other threads.
     */
    public volatile S4.f_2 componentManager;

    public final Object componentLock = new Object();

    public final void ensureComponentManager() {
        if (componentContext == null) {
            componentContext = new S4.h_2(super.q(), this);
            // contextAllowed is recorded only on the first build, since later calls find
            // componentContext already set.
            contextAllowed = io.sentry.config.a.w(super.q());
        }
    }

    private S4.f_2 componentManager() {
        if (componentManager == null) {
            Object lock = componentLock;
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new S4.f_2(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Context q() {
        // Returns null only when the base context is missing and contextAllowed was false; with
        // contextAllowed true the wrapper built earlier is still returned.
        if (super.q() == null && !contextAllowed) {
            return null;
        }
        ensureComponentManager();
        return componentContext;
    }
}
