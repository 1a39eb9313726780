package app.ui.presenter;

import androidx.fragment.app.FragmentActivity;

/** FragmentActivity under the name the activities extend. */
public class InjectableActivity extends FragmentActivity {
    /** The default view-model creation extras of newer lifecycle versions; this one (2.3.1) has none. */
    public Object getDefaultViewModelCreationExtras() { return null; }

    /** Hands the back press to the registered callbacks (a fragment back stack); false when none takes it. */
    public boolean consumeBackPressed() {
        if (!getOnBackPressedDispatcher().hasEnabledCallbacks()) return false;
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }
}
