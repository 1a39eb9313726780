package i0;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.FragmentActivity;

/** FragmentActivity under the shrunk name the code extends. */
public class w_2 extends FragmentActivity {
    public final void g(OnContextAvailableListener listener) { addOnContextAvailableListener(listener); }

    /** The default view-model creation extras of newer lifecycle versions; this one has none. */
    public final Object d() { return null; }
}
