/*
 * Opens a person's page by passing "person_id" and "person_name" from the intent to a
 * PersonFragment placed in the window's content view. onCreate runs inject first, so
 * super.onCreate and the delegate's view-model extras are set up before the id is checked. An id
 * that is missing or not positive ends the activity at once. Back presses go to consumeBackPressed
 * before the default handling, and onDestroy clears the delegate's value.
 */
package uz.nirvanatv.app.presentation.person;

import app.account.steps.ActivityInjectionListener;

import B4.k_2;

import app.ui.presenter.InjectableActivity;

import app.movie.detail.PersonFragment;

import U4.b_2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public final class PersonActivity extends InjectableActivity implements b_2 {
    public static final int COMPANION = 0;
    public volatile S4.b_2 componentManager;
    public final java.lang.Object componentLock = new java.lang.Object();
    public k_2 delegate;
    public boolean injected = false;

    public PersonActivity() {
        addOnContextAvailableListener(new ActivityInjectionListener(15, this));
    }

    @java.lang.Override
    public final java.lang.Object b() {
        return componentManager().b();
    }

    public final S4.b_2 componentManager() {
        // Double-checked locking keeps the manager to one instance even if two threads call this
        // at once.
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
        // The default of -1 covers a missing extra: an intent without "person_id" yields -1, and
        // the check below turns that into finish().
        int personId = getIntent().getIntExtra("person_id", -1);
        // Without a valid person there is nothing to show
        if (personId <= 0) {
            // finish runs after inject, so super.onCreate has already been called, which the
            // framework requires even when the activity closes at once.
            finish();
            return;
        }
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // This may be null when the extra is absent; it is stored in the bundle as is.
            java.lang.String personName = getIntent().getStringExtra("person_name");
            Fragment fragment = new PersonFragment();
            android.os.Bundle bundle = new android.os.Bundle();
            bundle.putInt("person_id", personId);
            bundle.putString("person_name", personName);
            fragment.setArguments(bundle);
            // android.R.id.content is the window's root content container, so the activity needs
            // no setContentView call.
            transaction.replace(android.R.id.content, fragment, null);
            transaction.commit();
        }
    }

    @java.lang.Override
    public final void onBackPressed() {
        // When consumeBackPressed() returns true, the back press is consumed and the activity stays open.
        if (consumeBackPressed()) {
            return;
        }
        super.onBackPressed();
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
        // Null when inject skipped the assignment, for example on an application that does not
        // implement b_2.
        if (localDelegate != null) {
            localDelegate.n = null;
        }
    }
}
