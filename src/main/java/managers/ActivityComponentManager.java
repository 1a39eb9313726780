package managers;

import android.app.Activity;

import savedstate.SavedStateHandleHolder;

/** Hilt's ActivityComponentManager under the name the code builds, with the holder of newer versions. */
public final class ActivityComponentManager extends dagger.hilt.android.internal.managers.ActivityComponentManager {
    public ActivityComponentManager(Activity activity) {
        super(activity);
    }

    public SavedStateHandleHolder getSavedStateHandleHolder() { return new SavedStateHandleHolder(); }
}
