package layout;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import uz.nirvanatv.app.section.MainActivity;

/**
 * MainActivity's toolbar listener (selector 1): the window is drawn edge to edge, so the toolbar
 * keeps the status bar's height as its top padding.
 */
public final class LayoutChangeHandler implements View.OnLayoutChangeListener {
    private final MainActivity activity;

    public LayoutChangeHandler(int selector, MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(view);
        int inset = insets != null ? insets.getSystemWindowInsetTop() : 0;
        if (view.getPaddingTop() != inset) {
            view.setPadding(view.getPaddingLeft(), inset, view.getPaddingRight(), view.getPaddingBottom());
        }
    }
}
