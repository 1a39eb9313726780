/*
 * Base for the hosted web activity, with the same component wiring as the purchase activity base.
 * A listener registered in the constructor injects once a context exists. A ComponentManager is
 * built lazily under a lock. onCreate and onDestroy set and clear the holder's target, but only
 * when the application provides components.
 */
package app.subscription;

import android.app.Activity;
import android.os.Bundle;

import app.account.steps.ActivityInjectionListener;
import component.MultiHolder;
import component.ComponentProvider;
import fragment.Context2;
import managers.ComponentManager;
import uz.nirvanatv.app.presentation.subscriptions.HostedWebActivity;

public abstract class HostedWebActivityBase extends Context2 implements ComponentProvider {
    public volatile ComponentManager activityComponentManager;
    public MultiHolder lifecycleHelper;
    public final Object lock = new Object();
    public boolean injected = false;

    public HostedWebActivityBase() {
        // Only HostedWebActivity may extend this; the cast fails for any other subclass, and the
        // listener is given 19.
        addOnContextAvailableListener(new ActivityInjectionListener(19, (HostedWebActivity) this));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getApplication() instanceof ComponentProvider) {
            MultiHolder holder = getActivityComponentManager().getHolder();
            this.lifecycleHelper = holder;
            // A holder that already has content keeps its target; only an empty one receives the
            // default extras.
            if (holder.isEmpty()) {
                this.lifecycleHelper.target = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MultiHolder multiHolder = this.lifecycleHelper;
        if (multiHolder != null) {
            multiHolder.target = null;
        }
    }

    public final ComponentManager getActivityComponentManager() {
        // Double-checked creation; the volatile field makes the built manager visible to threads
        // that skip the lock.
        if (this.activityComponentManager == null) {
            synchronized (this.lock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = new ComponentManager((Activity) this);
                }
            }
        }
        return this.activityComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getActivityComponentManager().generatedComponent();
    }
}
