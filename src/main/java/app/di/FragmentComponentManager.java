package app.di;

import androidx.fragment.app.Fragment;

/** Hilt's FragmentComponentManager under the name some fragments use. */
public final class FragmentComponentManager extends dagger.hilt.android.internal.managers.FragmentComponentManager {
    public FragmentComponentManager(Fragment fragment) {
        super(fragment);
    }

    /** generatedComponent(), under the shrunk name some fragments call. */
    public Object b() { return generatedComponent(); }
}
