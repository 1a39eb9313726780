package app.billing;

import androidx.fragment.app.FragmentActivity;

import app.home.HomeFragment;

import uz.nirvanatv.app.presentation.home.HomeActivity;

/**
 * Runs one of several unrelated jobs chosen by kind. The target must be of the type that kind's
 * branch casts to, or run throws ClassCastException. Only kind 5, which the app constructs, is
 * built: the other kinds served library code that the shrinker merged into this class.
 */
public final class TaskDispatcher implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 5:
                HomeFragment homeFragment = (HomeFragment) this.target;
                String query = homeFragment.lastSearchQuery;
                FragmentActivity activity = homeFragment.getActivity();
                HomeActivity homeActivity = null;
                if (activity instanceof HomeActivity) {
                    homeActivity = (HomeActivity) activity;
                }
                if (homeActivity != null) {
                    homeActivity.getBackgroundHelper().loadImage(query);
                }
                return;
        }
    }

    /**
     * Kind and target must match one of the switch branches. Unmatched kinds do nothing.
     */
    public TaskDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
