package app.movies.loader;

import D2.I_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.leanback.app.f0_2;

import app.di.FragmentComponent;
import app.profile2.MovieRepository;

/**
 * Builds its component holder lazily and injects once per instance. inject assumes the instance is
 * a MovieListFragment.
 */
public abstract class HiltFragment extends f0_2 implements U4.b_2 {

    public S4.h_2 contextWrapper;

    public boolean allowDetachedContext;

    public volatile S4.f_2 componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    @Override
    public final Object b() {
        // Double-checked locking. The volatile field lets the unlocked read see a fully built
        // manager, and the lock ensures only one is created.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new S4.f_2(this);
                }
            }
        }
        return this.componentManager.b();
    }

    @Override
    public final Context q() {
        // With no host context, null is returned unless allowDetachedContext was set when the
        // wrapper was made.
        if (super.q() == null && !this.allowDetachedContext) {
            return null;
        }
        ensureComponentManager();
        return this.contextWrapper;
    }

    public final void ensureComponentManager() {
        // The wrapper is created once; later calls keep the first context.
        if (this.contextWrapper == null) {
            Context context = super.q();
            this.contextWrapper = new S4.h_2(context, this);
            this.allowDetachedContext = io.sentry.config.a.w(super.q());
        }
    }

    public final void inject() {
        // The flag makes repeated attach calls inject only once.
        if (!this.injected) {
            this.injected = true;
            MovieListFragment_GeneratedInjector injector = (MovieListFragment_GeneratedInjector) b();
            MovieListFragment movieListFragment = (MovieListFragment) this;
            FragmentComponent fragmentComponent = (FragmentComponent) injector;
            movieListFragment.navigator = (MovieRepository) fragmentComponent.singletonComponent.movieRepositoryProvider.get();
        }
    }

    @Override
    public final void E(Activity activity) {
        boolean z = true;
        this.P = true;
        S4.h_2 wrapper = this.contextWrapper;
        // Re-attaching is allowed only with the same activity the existing wrapper holds.
        if (wrapper != null && S4.f_2.c(wrapper) != activity) {
            z = false;
        }
        I_2.f(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        inject();
    }

    @Override
    public final void F(Context context) {
        super.F(context);
        ensureComponentManager();
        inject();
    }

    @Override
    public final LayoutInflater L(Bundle bundle) {
        LayoutInflater inflater = super.L(bundle);
        // The inflater is cloned so views inflate with a context wrapper tied to this fragment.
        return inflater.cloneInContext(new S4.h_2(inflater, this));
    }
}
