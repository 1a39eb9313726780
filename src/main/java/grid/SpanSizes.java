package grid;

import androidx.recyclerview.widget.GridLayoutManager;

/** A collection's grid: one cell per movie (its adapter shows no full-width rows). */
public final class SpanSizes extends GridLayoutManager.SpanSizeLookup {
    public SpanSizes(int spanCount, int selector, Object owner) {
    }

    @Override
    public int getSpanSize(int position) {
        return 1;
    }
}
