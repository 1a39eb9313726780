/*
 * Runnable whose kind selects one of three actions on a view. Kind 0 pulses the view to 1.08 scale
 * and full alpha over 110 ms, then chains a kind 1 instance as the end action. Kind 1 scales back
 * to 1.0 over 90 ms. Any other kind asks the input method manager to show the soft keyboard for
 * the view.
 */
package app.profile;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class ViewAnimationRunnable implements Runnable {
    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                View v = view;
                // The whole pulse lasts 110 + 90 = 200 ms. The return step leaves alpha alone, so
                // the view stays fully opaque.
                v.animate().scaleX(1.08f).scaleY(1.08f).alpha(1.0f)
                        .setDuration(110L)
                        .withEndAction(new ViewAnimationRunnable(v, 1))
                        .start();
                break;
            }
            case 1: {
                o5.h_2.e(view, "$view");
                view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(90L).start();
                break;
            }
            default: {
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT. The view usually needs focus for the
                // keyboard request to take effect.
                view.getContext().getSystemService(InputMethodManager.class).showSoftInput(view, 1);
                break;
            }
        }
    }

    public final int kind;
    public final View view;

    public ViewAnimationRunnable(final View view, final int kind) {
        this.kind = kind;
        this.view = view;
    }
}
