package managers;

import androidx.fragment.app.Fragment;

/** Hilt's FragmentComponentManager under the name some fragments use. */
public final class ComponentManager2 extends dagger.hilt.android.internal.managers.FragmentComponentManager {
    public ComponentManager2(Fragment fragment) {
        super(fragment);
    }
}
