package actions;

import android.view.View;

import uz.nirvanatv.app.section.movie.fragments.LikeBoxFragment;

/** The end of the like box's last fade: the box goes and the fragment is removed from its screen. */
public final class DismissEndAction implements Runnable {
    private final LikeBoxFragment fragment;
    private final View view;

    public DismissEndAction(LikeBoxFragment fragment, int selector, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.GONE);
        if (fragment.isAdded() && !fragment.getParentFragmentManager().isStateSaved()) {
            fragment.getParentFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }
}
