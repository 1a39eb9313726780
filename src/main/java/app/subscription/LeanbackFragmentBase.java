/*
 * Base for the leanback subscriptions fragment: it injects its dependencies from the app-wide
 * component the first time it is attached. Both onAttach overloads wrap the host context in a
 * ComponentContextWrapper once and then inject. The Activity overload first checks that a repeat
 * attach targets the same activity. getContext and the layout inflater hand out wrappers bound to
 * this fragment, and generatedComponent builds its ComponentManager2 lazily under a lock.
 */
package app.subscription;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.leanback.app.A_2;

import app.billing.FragmentPreconditions;
import app.components.ComponentProvider;
import app.di.AppComponent;
import app.di.AppComponentImpl;
import app.di.ComponentContextWrapper;
import managers.ComponentManager2;
import app.auth.AuthRepository;
import repository.BillingRepository;
import app.session.SessionStore;

public abstract class LeanbackFragmentBase extends A_2 implements ComponentProvider {
    public ComponentContextWrapper contextWrapper;
    public boolean contextReady;
    public volatile ComponentManager2 componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper componentContextWrapper = this.contextWrapper;
        // Fails when a fragment that already holds a wrapper is attached to a different activity;
        // the first attach, with no wrapper yet, always passes.
        FragmentPreconditions.checkState(componentContextWrapper == null || ComponentManager2.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectFragment();
    }

    public final void ensureContextWrapper() {
        // Built only once. Later attaches reuse the wrapper made for the first context, which is
        // why onAttach(Activity) compares the new activity against it.
        if (this.contextWrapper == null) {
            this.contextWrapper = new ComponentContextWrapper(super.getContext(), this);
            // contextReady keeps the result of that call on the same base context; getContext
            // consults it once the base context is gone.
            this.contextReady = io.sentry.config.a.w(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectFragment();
    }

    public final void injectFragment() {
        // The injected flag turns repeated attaches into no-ops, so the fields are assigned once
        // per instance.
        if (!this.injected) {
            this.injected = true;
            SubscriptionMarker2 marker = (SubscriptionMarker2) generatedComponent();
            // The cast ties this base to SubscriptionsFragment; each field is filled from the
            // matching provider of the singleton component.
            SubscriptionsFragment subscriptionsFragment = (SubscriptionsFragment) this;
            AppComponentImpl singletonComponent = ((AppComponent) marker).singletonComponent;
            subscriptionsFragment.realtimeReferenceDatabase = (AuthRepository) singletonComponent.authRepositoryProvider.get();
            subscriptionsFragment.subscriptionRepository = (BillingRepository) singletonComponent.billingRepositoryProvider.get();
            subscriptionsFragment.userRepository = (SessionStore) singletonComponent.sessionStoreProvider.get();
            subscriptionsFragment.billingClientLifecycle = (BillingLifecycle) singletonComponent.billingLifecycleProvider.get();
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this fragment get a context wrapper bound to it, so they resolve
        // through the same component.
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // Returns null only when there is no base context and contextReady is false; otherwise the
        // wrapper is created if needed and returned.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked lazy creation; the volatile field publishes the built manager to threads
        // that skip the lock.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager2(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
}
