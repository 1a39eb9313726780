package app.ui.presenter;

import androidx.fragment.app.FragmentActivity;

/** The base of the activities Hilt injects (its generated Hilt_ activity, written by hand). */
public abstract class InjectableActivity extends FragmentActivity {
    /** The default view-model creation extras of newer lifecycle versions; this one has none. */
    public Object getDefaultViewModelCreationExtras() { return null; }

    /** Hands the back press to the registered callbacks (a fragment back stack); false when none takes it. */
    public boolean consumeBackPressed() {
        if (!getOnBackPressedDispatcher().hasEnabledCallbacks()) return false;
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }
}
