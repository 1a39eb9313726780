/*
 * Keeps RatingDialogFragment.rating and its label in step with the rating bar's value.
 */
package app.detail;

import android.widget.RatingBar;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final RatingDialogFragment fragment;
    public final TextView label;

    public RatingChangeListener(RatingDialogFragment fragment, TextView label) {
        this.fragment = fragment;
        this.label = label;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        RatingDialogFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Fractions are truncated, so 7.5 becomes 7; a value of 0 shows an empty label.
        int value = (int) rating;
        fragment.rating = value;
        String text = value > 0 ? String.valueOf(value) : "";
        (this.label).setText((CharSequence) text);
    }
}
