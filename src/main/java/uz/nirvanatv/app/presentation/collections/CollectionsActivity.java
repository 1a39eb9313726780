/*
 * Shows the collections screen. onCreate runs the shared creation path for the saved-state holder,
 * then on first creation only places a CollectionsFragment directly into the window's content
 * view, with no layout of its own. Back presses go first to consumeBackPressed and reach the
 * default handling only when it returns false. The component manager is created lazily and serves
 * both generatedComponent and the saved-state setup.
 */
package uz.nirvanatv.app.presentation.collections;

import app.account.steps.ActivityInjectionListener;

import savedstate.SavedStateHandleHolder;

import app.ui.presenter.InjectableActivity;

import components.GeneratedComponentManager;

import managers.ActivityComponentManager;

import android.os.Bundle;

import fragment.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import collection.CollectionsFragment;

/** Activity that hosts {@link CollectionsFragment}. */
public final class CollectionsActivity extends InjectableActivity implements GeneratedComponentManager {

    public static final int DEFAULT_CODE = 0;

    /**
     * Null unless the application implements GeneratedComponentManager.
     */
    public SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Volatile so the lock-free check in componentManager() sees an instance published by another
     * thread.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public CollectionsActivity() {
        // Injects the activity once its context becomes available.
        addOnContextAvailableListener(new ActivityInjectionListener(4, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        createWithSavedStateHandle(savedInstanceState);

        // Skipped on recreation, when the fragment manager has already restored the fragment.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            BackStackRecord transaction = new BackStackRecord(fragmentManager);
            transaction.i(android.R.id.content, new CollectionsFragment(), null);
            transaction.commitInternal(false);
        }
    }

    @Override
    public final void onBackPressed() {
        // A true result means the back press was handled, so the activity stays open.
        if (consumeBackPressed()) return;
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = savedStateHandleHolder;
        if (holder != null) {
            // Releases the extras set during creation.
            holder.extras = null;
        }
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Rechecked under the lock so concurrent first calls create only one manager.
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    /** Runs the base onCreate, then hands the default creation extras to the saved-state holder. */
    public final void createWithSavedStateHandle(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Extras are only supplied when the holder reports invalid; otherwise the holder is
            // left unchanged.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.extras = getDefaultViewModelCreationExtras();
            }
        }
    }
}
