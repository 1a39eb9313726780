/*
 * Hosts the content orders list and forwards the optional "prefill_title" extra to its fragment as
 * an argument. inject must run first in onCreate, so that super.onCreate is called and, when the
 * application implements b_2, the delegate receives the view-model creation extras; onDestroy
 * clears them again. The component manager is built lazily and is shared by b() and inject.
 */
package uz.nirvanatv.app.presentation.orders;

import app.account.steps.ActivityInjectionListener;

import B4.k_2;

import app.ui.presenter.InjectableActivity;

import app.order.ContentOrdersFragment;

import U4.b_2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public final class ContentOrdersActivity extends InjectableActivity implements b_2 {
    public static final int COMPANION = 0;
    /** The companion value as CallbackDispatcher reads it. */
    public static final int DEFAULT_INT = COMPANION;
    public volatile S4.b_2 componentManager;
    public final java.lang.Object componentLock = new java.lang.Object();
    public k_2 delegate;
    public boolean injected = false;

    public ContentOrdersActivity() {
        addOnContextAvailableListener(new ActivityInjectionListener(13, this));
    }

    @java.lang.Override
    public final java.lang.Object b() {
        return componentManager().b();
    }

    public final S4.b_2 componentManager() {
        // Double-checked locking on componentLock; the volatile field makes the finished instance
        // visible to other threads without locking.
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
        setContentView(2131623976);
        // The extra is read only on a first launch, because after recreation the fragment manager
        // restores the fragment together with the arguments it was given.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // This is null when the intent lacks the extra, and the null is stored in the bundle
            // as is, so the fragment must handle a missing title.
            java.lang.String prefillTitle = getIntent().getStringExtra("prefill_title");
            Fragment fragment = new ContentOrdersFragment();
            android.os.Bundle bundle = new android.os.Bundle();
            bundle.putString("prefill_title", prefillTitle);
            fragment.setArguments(bundle);
            // replace removes whatever fragment sits in the container before adding this one.
            transaction.replace(2131428544, fragment, null);
            transaction.commit();
        }
    }

    public final void inject(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The && short-circuits, so delegate is assigned only when the application implements b_2.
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
