/*
 * Opens the device list. onCreate runs the shared creation path for the saved-state holder, then
 * on first creation only reads a token and a device limit string from the intent and hands both to
 * a DeviceListFragment placed in the window content. Neither value is checked, so a missing extra
 * reaches the fragment as null. The component manager is created lazily for generatedComponent and
 * the saved-state setup, and onDestroy clears the extras given to the holder.
 */
package uz.nirvanatv.app.presentation.devices;

import app.account.steps.ActivityInjectionListener;

import savedstate.SavedStateHandleHolder;

import app.ui.presenter.InjectableActivity;

import app.device.DeviceListFragment;

import components.GeneratedComponentManager;

import managers.ActivityComponentManager;

import android.os.Bundle;

import fragment.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

/**
 * Host activity for the devices screen. Passes the token and device limit
 * from the intent to {@code DeviceListFragment}.
 */
public final class DevicesActivity extends InjectableActivity implements GeneratedComponentManager {

    public static final int DEFAULT_CODE = 0;

    /**
     * Stays null when the application does not implement GeneratedComponentManager.
     */
    public SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Volatile so the unlocked read in componentManager() sees a manager published by another
     * thread.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public DevicesActivity() {
        // Injects the activity once its context becomes available.
        addOnContextAvailableListener(new ActivityInjectionListener(7, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        createWithSavedStateHandle(savedInstanceState);

        // The extras are read only here; after recreation the restored fragment keeps the
        // arguments it was given.
        if (savedInstanceState == null) {
            String token       = getIntent().getStringExtra("token");
            // Read as a string, not a number, and forwarded as is.
            String deviceLimit = getIntent().getStringExtra("device_limit");

            FragmentManager fragmentManager = getSupportFragmentManager();
            BackStackRecord transaction = new BackStackRecord(fragmentManager);
            Fragment fragment = new DeviceListFragment();
            Bundle args = new Bundle();
            args.putString("token", token);
            args.putString("device_limit", deviceLimit);
            fragment.setArguments(args);
            transaction.i(android.R.id.content, fragment, null);
            transaction.commitInternal(false);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = savedStateHandleHolder;
        if (holder != null) {
            holder.extras = null;
        }
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Second check under the lock prevents two managers from concurrent first calls.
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
            // Default creation extras go only to a holder that reports itself invalid.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.extras = getDefaultViewModelCreationExtras();
            }
        }
    }
}
