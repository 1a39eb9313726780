/*
 * Wraps a FragmentTransaction begun on creation; it joins the back stack at commit only when
 * addToBackStack was set.
 */
package fragments;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/** AndroidX's back-stack record (a FragmentTransaction) with the fields MainActivity sets. */
public final class TransactionRecord {
    public final FragmentTransaction transaction;
    public boolean allowAddToBackStack = true;
    public boolean addToBackStack;
    public String backStackName;

    public TransactionRecord(FragmentController controller) {
        this.transaction = controller.manager.beginTransaction();
    }

    /**
     * Returns itself so replacements chain before one commit.
     */
    public TransactionRecord replace(int containerViewId, Fragment fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
        return this;
    }

    /**
     * Returns the back-stack entry id when added, otherwise a negative number; a second commit
     * throws IllegalStateException.
     */
    public int commitInternal(boolean allowStateLoss) {
        if (addToBackStack) {
            transaction.addToBackStack(backStackName);
        }
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
