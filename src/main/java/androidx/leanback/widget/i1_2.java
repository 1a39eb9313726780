package androidx.leanback.widget;

import android.view.View;

/** RowPresenter.ViewHolder under the shrunk name the click listener receives. */
public class i1_2 extends RowPresenter.ViewHolder {
    public i1_2(View view) { super(view); }
}
