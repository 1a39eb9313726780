/*
 * Shows a VoucherFragment using the same injection steps as the activities above. inject runs the
 * base onCreate; when the application is a ComponentProvider and the saved-state holder is
 * invalid, it fills the holder with default view-model creation extras. onDestroy clears those
 * extras. componentManager builds its ComponentManager lazily under a lock.
 */
package uz.nirvanatv.app.presentation.voucher;

import android.app.Activity;
import android.os.Bundle;

import androidx.leanback.app.I_2;

import di.ComponentManager;

import savedstate.SavedStateHandleHolder;

import app.account.steps.ActivityInjectionListener;

import app.ui.presenter.InjectableActivity;

import provider.ComponentProvider;

import voucher.VoucherFragment;

public final class VoucherActivity extends InjectableActivity implements ComponentProvider {

    public final Object lock;
    public boolean injected;
    public volatile ComponentManager componentManager;

    public SavedStateHandleHolder delegate;

    public static final int INITIAL_VALUE = 0;

    public VoucherActivity() {
        this.lock = new Object();
        this.injected = false;
        addOnContextAvailableListener(new ActivityInjectionListener(23, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        inject(bundle);
        // The fragment is passed to I_2.f0 only when there is no saved state, so recreation does
        // not build a second one.
        if (bundle == null) {
            I_2.f0(this, new VoucherFragment());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder multiHolder = this.delegate;
        if (multiHolder != null) {
            multiHolder.extras = null;
        }
    }

    public final ComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    // The second check inside the lock keeps a thread from replacing a manager
                    // that another thread has just created.
                    this.componentManager = new ComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    public final void inject(Bundle bundle) {
        super.onCreate(bundle);
        if ((getApplication() instanceof ComponentProvider) && (this.delegate = componentManager().getHolder()).isInvalid()) {
            this.delegate.extras = getDefaultViewModelCreationExtras();
        }
    }
}
