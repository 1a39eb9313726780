package fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/** A fragment transaction under the name the code builds (the real class is not public): i() replaces. */
public final class BackStackRecord {
    public final FragmentTransaction transaction;

    public BackStackRecord(FragmentManager manager) {
        transaction = manager.beginTransaction();
    }

    public void i(int containerViewId, Fragment fragment, String tag) { transaction.replace(containerViewId, fragment, tag); }

    public void replace(int containerViewId, Fragment fragment, String tag) { transaction.replace(containerViewId, fragment, tag); }

    public int commitInternal(boolean allowStateLoss) { return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit(); }
}
