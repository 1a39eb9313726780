/*
 * Adapter that fills one column of a ColumnSelectorView with the values of that column's
 * NumberRange, one row per value. Each row inflates layoutId and finds its TextView by textViewId.
 * On each bind the row shows labels[value] or the format string applied to the value. A row's
 * selected state comes from the column's VerticalGridView in selectorView.columnViews, and row
 * focusability follows whether the selector is activated.
 */
package app.tv.grid;

import S1.H_2;
import S1.g0_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;

import java.util.ArrayList;

public final class RowItemAdapter extends H_2 {
    public final int layoutId;
    public final NumberRange range;
    public final ColumnSelectorView selectorView;
    public final int textViewId;
    public final int columnIndex;

    public RowItemAdapter(ColumnSelectorView selectorView, int layoutId, int textViewId, int columnIndex) {
        this.selectorView = selectorView;
        this.layoutId = layoutId;
        this.columnIndex = columnIndex;
        this.textViewId = textViewId;
        // Captured once, so replacing the list entry later is not seen here, while changes to this
        // same NumberRange object are.
        this.range = (NumberRange) selectorView.columns.get(columnIndex);
    }

    @Override // S1.H_2
    public final int a() {
        NumberRange numberRange = this.range;
        if (numberRange == null) {
            return 0;
        }
        // The count is inclusive: start 1 to end 12 gives 12 rows. A null range gives no rows.
        return numberRange.end - numberRange.start + 1;
    }

    @Override // S1.H_2
    public final void f(g0_2 viewHolder, int position) {
        TextViewHolder textViewHolder = (TextViewHolder) viewHolder;
        TextView textView = textViewHolder.label;
        if (textView != null) {
            NumberRange numberRange = this.range;
            if (numberRange != null) {
                int value = numberRange.start + position;
                CharSequence[] charSequenceArr = numberRange.labels;
                // labels is indexed by value, not by position. With start 1, position 0 shows
                // labels[1], so the array needs end+1 entries.
                textView.setText(charSequenceArr == null ? String.format(numberRange.format, Integer.valueOf(value)) : charSequenceArr[value]);
            }
        }
        ArrayList columnViews = this.selectorView.columnViews;
        // A row is drawn selected only while it is the current selected position of its column's
        // grid.
        boolean selected = ((VerticalGridView) columnViews.get(this.columnIndex)).getSelectedPosition() == position;
        this.selectorView.setItemSelected(textViewHolder.a, selected, this.columnIndex, false);
    }

    @Override // S1.H_2
    public final g0_2 h(ViewGroup viewGroup, int viewType) {
        View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(this.layoutId, viewGroup, false);
        int textViewId = this.textViewId;
        // A textViewId of 0 means the inflated root itself must be the TextView, or the cast
        // fails.
        TextView textView = textViewId != 0 ? (TextView) viewInflate.findViewById(textViewId) : (TextView) viewInflate;
        return new TextViewHolder(viewInflate, textView);
    }

    /**
     * Sets the row's root view to be focusable only while the selector is activated.
     */
    @Override // S1.H_2
    public final void j(g0_2 viewHolder) {
        ((TextViewHolder) viewHolder).a.setFocusable(this.selectorView.isActivated());
    }
}
