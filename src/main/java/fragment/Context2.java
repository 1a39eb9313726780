package fragment;

import androidx.fragment.app.FragmentActivity;

/** The activity base HostedWebActivityBase extends (Hilt's generated base extends a FragmentActivity). */
public abstract class Context2 extends FragmentActivity {
    /** The default view-model creation extras of newer lifecycle versions; this one has none. */
    public Object getDefaultViewModelCreationExtras() { return null; }
}
