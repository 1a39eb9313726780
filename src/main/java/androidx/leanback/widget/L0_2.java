package androidx.leanback.widget;

/**
 * OnItemViewClickedListener under the shrunk name the code implements: d(item holder, item, row
 * holder, row). Holders of other classes than the shrunk ones are passed as null.
 */
public interface L0_2 extends OnItemViewClickedListener {
    default void d(Y0_2 itemViewHolder, Object item, i1_2 rowViewHolder, Object row) {
    }

    @Override
    default void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        d(itemViewHolder instanceof Y0_2 ? (Y0_2) itemViewHolder : null, item,
                rowViewHolder instanceof i1_2 ? (i1_2) rowViewHolder : null, row);
    }
}
