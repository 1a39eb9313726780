package managers;

import android.app.Activity;

import component.MultiHolder;

/** Hilt's ActivityComponentManager under the name the buy screen's base builds, with the holder of newer versions. */
public final class ComponentManager extends dagger.hilt.android.internal.managers.ActivityComponentManager {
    public ComponentManager(Activity activity) {
        super(activity);
    }

    public MultiHolder getHolder() { return new MultiHolder(); }
}
