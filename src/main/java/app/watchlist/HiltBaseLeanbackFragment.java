/*
 * Gives WatchlistDetailFragment its context wrapper, wrapped inflater and injected movie
 * repository. Attach runs initComponentManager before inject, since inject reaches the component
 * through b(), which creates the S4.f_2 manager on first use. The cast in inject means
 * WatchlistDetailFragment is the only subclass this works for.
 */
package app.watchlist;

import D2.I_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.leanback.app.Z;

import app.profile2.MovieRepository;
import app.di.AppComponent;

public abstract class HiltBaseLeanbackFragment extends Z implements U4.b_2 {
    public S4.h_2 componentManager;
    public boolean allowContextFallback;
    public volatile S4.f_2 generatedComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Builds the wrapper once, from the superclass context, and records the fallback flag that q()
     * checks.
     */
    public final void initComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = new S4.h_2(super.q(), this);
            this.allowContextFallback = io.sentry.config.a.w(super.q());
        }
    }

    // Injects the repository once through the generated component.
    public final void inject() {
        if (this.injected) {
            return;
        }
        // Marked before the repository lookup so the two attach paths together inject only once.
        this.injected = true;
        ((WatchlistDetailFragment) this).movieRepository = (MovieRepository) ((AppComponent) b()).singletons.movieRepositoryProvider.get();
    }

    @Override
    public final void E(Activity activity) {
        this.P = true;
        S4.h_2 contextWrapper = this.componentManager;
        // Passes when no wrapper exists yet or when the wrapper still resolves to the activity now
        // attaching.
        I_2.f(contextWrapper == null || S4.f_2.c(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        inject();
    }

    @Override
    public final void F(Context context) {
        super.F(context);
        initComponentManager();
        inject();
    }

    @Override
    public final LayoutInflater L(Bundle bundle) {
        LayoutInflater inflater = super.L(bundle);
        return inflater.cloneInContext(new S4.h_2(inflater, this));
    }

    @Override
    public final Object b() {
        // The lock plus a second null test ensures only one manager is created even when threads
        // race; the volatile read keeps the common path lock-free.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new S4.f_2(this);
                }
            }
        }
        return this.generatedComponentManager.b();
    }

    @Override
    public final Context q() {
        // With no superclass context and fallback disabled this yields null; in every other case
        // it yields the wrapper.
        if (super.q() == null && !this.allowContextFallback) {
            return null;
        }
        initComponentManager();
        return this.componentManager;
    }
}
