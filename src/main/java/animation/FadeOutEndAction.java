package animation;

import android.view.View;

/** The end of the like box's fade: the box goes (and is opaque again for the next time it shows). */
public final class FadeOutEndAction implements Runnable {
    private final View view;

    public FadeOutEndAction(View view, int selector) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.GONE);
        view.setAlpha(1f);
    }
}
