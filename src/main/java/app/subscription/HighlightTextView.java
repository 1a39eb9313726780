/*
 * A TextView whose background follows its pressed state: getViewType2 from the given presenter
 * while pressed, its accent color otherwise. The color is set before the superclass records the
 * new state.
 */
package app.subscription;

import android.content.Context;
import android.widget.TextView;

import app.ui.presenter.MultiTypePresenter;

public final class HighlightTextView extends TextView {
    public final MultiTypePresenter colors;

    public HighlightTextView(MultiTypePresenter multiTypePresenter, Context context) {
        super(context);
        this.colors = multiTypePresenter;
    }

    @Override
    public final void setPressed(boolean z) {
        MultiTypePresenter colors = this.colors;
        setBackgroundColor(z ? colors.getViewType2() : colors.getAccentColor());
        super.setPressed(z);
    }
}
