package app.di;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

/** Hilt's FragmentContextWrapper under the name some fragments use (it wraps the real one). */
public final class FragmentContextWrapper extends ContextWrapper {
    public FragmentContextWrapper(Context base, Fragment fragment) {
        super(FragmentComponentManager.createContextWrapper(base, fragment));
    }

    public FragmentContextWrapper(LayoutInflater inflater, Fragment fragment) {
        super(FragmentComponentManager.createContextWrapper(inflater, fragment));
    }
}
