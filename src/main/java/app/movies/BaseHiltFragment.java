package app.movies;

import app.billing.FragmentPreconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.leanback.app.Z;

import components.ComponentContextWrapper;
import components.ComponentManager2;

import providers.ComponentProvider;

import di.AppComponent;

import data.MovieRepository;

public abstract class BaseHiltFragment extends Z implements ComponentProvider {
    public ComponentContextWrapper componentManager;
    public boolean hasContext;

    /**
     * The wrapper is created once, around the base context. Later calls reuse it.
     */
    public final void ensureComponentContext() {
        if (this.componentManager == null) {
            this.componentManager = new ComponentContextWrapper(super.q(), this);
            this.hasContext = io.sentry.config.a.w(super.q());
        }
    }

    public final void injectOnce() {
        // E and F both call this, so the flag keeps the repository from being injected more than
        // once.
        if (this.injected) {
            return;
        }
        this.injected = true;
        MovieDetailsFragment_GeneratedInjector injector = (MovieDetailsFragment_GeneratedInjector) generatedComponent();
        ((MovieDetailsFragment) this).movieRepository = (MovieRepository) ((AppComponent) injector).singletonComponent.movieRepositoryProvider.get();
    }

    @Override
    public final Object generatedComponent() {
        // This is double-checked locking. Because generatedComponent is volatile, a thread that
        // skips the lock still sees a fully built manager.
        if (this.generatedComponent == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponent == null) {
                    this.generatedComponent = new ComponentManager2(this);
                }
            }
        }
        return this.generatedComponent.generatedComponent();
    }

    @Override
    public final void E(Activity activity) {
        this.P = true;
        // Attaching again to a different activity fails this check; the same activity passes.
        FragmentPreconditions.checkState(this.componentManager == null || ComponentManager2.findActivity(this.componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectOnce();
    }

    @Override
    public final void F(Context context) {
        super.F(context);
        ensureComponentContext();
        injectOnce();
    }

    @Override
    public final Context q() {
        // Returns null only while there is no base context and no wrapper was ever built with one.
        if (super.q() == null && !this.hasContext) {
            return null;
        }
        ensureComponentContext();
        return this.componentManager;
    }

    @Override
    public final LayoutInflater L(Bundle bundle) {
        LayoutInflater inflater = super.L(bundle);
        // Each call clones the inflater around a new wrapper, so views inflated from it see the
        // component context.
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }

    public volatile ComponentManager2 generatedComponent;
    public final Object componentLock = new Object();
    public boolean injected = false;
}
