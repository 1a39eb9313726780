/*
 * Wraps the fragment's context and layout inflater in S4.h_2 objects tied to this fragment, and
 * injects the movie repository into the WatchlistFragment subclass. Both attach callbacks run
 * initComponentManager before inject, because inject reaches the component through b(), which
 * builds the S4.f_2 manager lazily from this fragment.
 */
package app.watchlist;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.leanback.app.I_2;

import app.profile2.MovieRepository;
import app.di.AppComponent;

public abstract class HiltBaseFragment extends I_2 implements U4.b_2 {
    public S4.h_2 componentManager;
    public boolean allowContextFallback;
    public volatile S4.f_2 generatedComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Only the first call builds the wrapper. It wraps the superclass context, so it must run once
     * that context exists, and q() later reads the fallback flag set here.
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
        // Set before the lookup, so the second attach callback, or any later attach, never injects
        // twice.
        this.injected = true;
        ((WatchlistFragment) this).repository = (MovieRepository) ((AppComponent) b()).singletons.movieRepositoryProvider.get();
    }

    @Override
    public final void E(Activity activity) {
        this.P = true;
        S4.h_2 contextWrapper = this.componentManager;
        // The check passes on a first attach, when no wrapper exists yet, or when the existing
        // wrapper's context resolves to this same activity.
        D2.I_2.f(contextWrapper == null || S4.f_2.c(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
        // The volatile field lets later calls skip the lock, and the second null test under the
        // lock keeps two threads from each creating a manager.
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
        // Returns null only when the superclass has no context and fallback is off; otherwise it
        // returns the wrapper, building it first if needed.
        if (super.q() == null && !this.allowContextFallback) {
            return null;
        }
        initComponentManager();
        return this.componentManager;
    }
}
