package di;

import android.app.Activity;

import savedstate.SavedStateHandleHolder;

/** Hilt's ActivityComponentManager under the name VoucherActivity builds, with the holder of newer versions. */
public final class ComponentManager extends dagger.hilt.android.internal.managers.ActivityComponentManager {
    public ComponentManager(Activity activity) {
        super(activity);
    }

    public SavedStateHandleHolder getHolder() { return new SavedStateHandleHolder(); }
}
