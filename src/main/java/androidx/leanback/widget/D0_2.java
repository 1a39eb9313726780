package androidx.leanback.widget;

import android.view.ViewGroup;

/** ListRowPresenter under the shrunk name the code builds: g is the select effect (dimming of unselected rows), as the code sets it. */
public class D0_2 extends ListRowPresenter {
    public boolean g = true;

    @Override
    protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        setSelectEffectEnabled(g);
        return super.createRowViewHolder(parent);
    }
}
