package managers;

import android.app.Activity;

import savedstate.SavedStateHandleHolder;

/** Hilt's ActivityComponentManager under the name the activities build, with newer Hilt's holder getter. */
public final class ActivityComponentManager extends dagger.hilt.android.internal.managers.ActivityComponentManager {
    public ActivityComponentManager(Activity activity) {
        super(activity);
    }

    public SavedStateHandleHolder getSavedStateHandleHolder() { return new SavedStateHandleHolder(); }
}
