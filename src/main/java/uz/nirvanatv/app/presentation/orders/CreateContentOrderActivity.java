/*
 * Starts the content order flow with a ContentOrderStepFragment, passing the optional
 * "prefill_title" extra in its arguments, and sets no layout of its own. onCreate runs inject
 * first, which calls super.onCreate and hands the delegate the view-model creation extras when the
 * application implements b_2; onDestroy clears them. The component manager is created once under a
 * lock and is shared by b() and inject.
 */
package uz.nirvanatv.app.presentation.orders;

import app.account.steps.ActivityInjectionListener;

import B4.k_2;

import app.ui.presenter.InjectableActivity;

import app.order.ContentOrderStepFragment;

import U4.b_2;

import androidx.leanback.app.I_2;

public final class CreateContentOrderActivity extends InjectableActivity implements b_2 {
    public static final int COMPANION = 0;
    public volatile S4.b_2 componentManager;
    public final java.lang.Object componentLock = new java.lang.Object();
    public k_2 delegate;
    public boolean injected = false;

    public CreateContentOrderActivity() {
        addOnContextAvailableListener(new ActivityInjectionListener(14, this));
    }

    @java.lang.Override
    public final java.lang.Object b() {
        return componentManager().b();
    }

    public final S4.b_2 componentManager() {
        // Double-checked locking: only the first caller that finds the field null builds the
        // manager, and the volatile field publishes it to later callers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new S4.b_2(this);
                }
            }
        }
        return componentManager;
    }

    @java.lang.Override
    public final void onCreate(android.os.Bundle savedInstanceState) {
        inject(savedInstanceState);
        // The fragment is created only on a first launch; after recreation the fragment manager
        // restores it with its saved arguments.
        if (savedInstanceState == null) {
            // This is null when the extra is absent and is put into the bundle unchanged.
            java.lang.String prefillTitle = getIntent().getStringExtra("prefill_title");
            ContentOrderStepFragment fragment = new ContentOrderStepFragment();
            android.os.Bundle bundle = new android.os.Bundle();
            bundle.putString("prefill_title", prefillTitle);
            fragment.setArguments(bundle);
            I_2.f0(this, fragment);
        }
    }

    public final void inject(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The && short-circuits, so delegate remains null on an application that does not
        // implement b_2.
        if (getApplication() instanceof b_2 && (delegate = componentManager().c()).o()) {
            delegate.n = getDefaultViewModelCreationExtras();
        }
    }

    @java.lang.Override
    public final void onDestroy() {
        super.onDestroy();
        k_2 localDelegate = delegate;
        if (localDelegate != null) {
            localDelegate.n = null;
        }
    }
}
