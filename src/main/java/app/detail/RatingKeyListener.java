/*
 * Turns D-pad presses on the rating bar into rating steps and submit clicks for
 * RatingDialogFragment. Left and right move the rating one step within 0 to 10 by setting the bar,
 * whose change listener writes the new value back to fragment.rating. Center and enter click the
 * submit button when it is enabled.
 */
package app.detail;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;

import kotlin.jvm.internal.Intrinsics;

public final class RatingKeyListener implements View.OnKeyListener {
    public final RatingDialogFragment fragment;
    public final RatingBar ratingBar;
    public final Button button;

    public RatingKeyListener(RatingDialogFragment fragment, RatingBar ratingBar,
                             Button button) {
        this.fragment = fragment;
        this.ratingBar = ratingBar;
        this.button = button;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        RatingDialogFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // 0 is KeyEvent.ACTION_DOWN; key-up and other actions are not consumed.
        if (event.getAction() == 0) {
            // 66 (KEYCODE_ENTER) skips the switch and goes straight to the submit click, as 23
            // (KEYCODE_DPAD_CENTER) does through its break.
            if (keyCode != 66) {
                RatingBar ratingBar = this.ratingBar;
                switch (keyCode) {
                    case 21: {
                        int newRating = fragment.rating - 1;
                        // Example: at rating 0, left gives -1, which is clamped to 0, so the
                        // rating stays at 0.
                        if (newRating < 0) {
                            newRating = 0;
                        }

                        ratingBar.setRating((float) newRating);
                        return true;
                    }
                    case 22: {
                        int newRating = fragment.rating + 1;
                        // Example: at rating 10, right gives 11, which is clamped to 10.
                        if (newRating > 10) {
                            newRating = 10;
                        }

                        ratingBar.setRating((float) newRating);
                        return true;
                    }
                    case 23:
                        break;
                    default:
                        return false;
                }
            }

            // The key counts as handled even when the button is disabled, so enter pressed during
            // a submit does nothing.
            if (this.button.isEnabled()) {
                this.button.performClick();
            }
            return true;
        } else {
            return false;
        }
    }
}
