/*
 * View holder that keeps a row's TextView, which may be the root view itself, for RowItemAdapter
 * to bind.
 */
package app.tv.grid;

import S1.g0_2;

import android.view.View;
import android.widget.TextView;

public final class TextViewHolder extends g0_2 {
    public final TextView label;

    public TextViewHolder(View view, TextView textView) {
        super(view);
        this.label = textView;
    }
}
