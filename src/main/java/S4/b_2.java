package S4;

import android.app.Activity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/** Hilt's ActivityComponentManager under the shrunk name the code builds. */
public final class b_2 extends ActivityComponentManager {
    public b_2(Activity activity) {
        super(activity);
    }

    public Object b() { return generatedComponent(); }

    /** The saved-state holder of newer Hilt versions; this runtime keeps none, so it never needs extras. */
    public B4.k_2 c() { return new B4.k_2(); }
}
