package app.ui.presenter;

import androidx.fragment.app.FragmentActivity;

/** The base of the activities Hilt injects (its generated Hilt_ activity, written by hand). */
public abstract class InjectableActivity extends FragmentActivity {
    /** The default view-model creation extras of newer lifecycle versions; this one has none. */
    public Object getDefaultViewModelCreationExtras() { return null; }
}
