/*
 * Base for the subscription purchase activity: it builds its per-activity component on demand and
 * ties a shared holder to the activity's lifecycle. The constructor registers an injection
 * listener that runs once a context is available. When the application itself provides components,
 * onCreate fetches the holder from the lazily built component manager and gives it the default
 * view-model creation extras if it is empty; onDestroy clears that target again.
 * generatedComponent and the two helpers delegate to the manager and to the activity's own result
 * and fragment APIs.
 */
package app.subscription;

import android.app.Activity;
import android.os.Bundle;

import app.account.steps.ActivityInjectionListener;
import app.ui.presenter.InjectableActivity;
import component.MultiHolder;
import component.ComponentProvider;
import managers.ComponentManager;
import uz.nirvanatv.app.presentation.subscriptions.BuySubscriptionActivity;

public abstract class BuySubscriptionActivityBase extends InjectableActivity implements ComponentProvider {
    /**
     * Volatile so the double-checked creation in getActivityComponentManager publishes a fully
     * built manager to threads that skip the lock.
     */
    public volatile ComponentManager activityComponentManager;
    public MultiHolder lifecycleHelper;
    public final Object lock = new Object();
    public boolean injected = false;

    public BuySubscriptionActivityBase() {
        // The cast means only a BuySubscriptionActivity can be built from this base; any other
        // subclass fails here with ClassCastException. The 18 is passed to the listener unchanged.
        addOnContextAvailableListener(new ActivityInjectionListener(18, (BuySubscriptionActivity) this));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // If the application is not a ComponentProvider, the holder is never fetched and
        // lifecycleHelper stays null, which onDestroy tolerates.
        if (getApplication() instanceof ComponentProvider) {
            MultiHolder holder = getActivityComponentManager().getHolder();
            this.lifecycleHelper = holder;
            // Only an empty holder gets the default extras; a holder that already has content
            // keeps its target.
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
        // The first check avoids the lock after creation, and the second, inside the lock, stops
        // two threads from each building a manager.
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

    /** registerForActivityResult: the callback gets the activity's answer as a results.Result. */
    public final e.e_2 l(results.Listener callback, f.a contract) {
        return new e.e_2(registerForActivityResult(contract, result -> callback.onActivityResult(new results.Result(result))));
    }

    /** The support fragment manager. */
    public final androidx.fragment.app.FragmentManager m() {
        return getSupportFragmentManager();
    }
}
