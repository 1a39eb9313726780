package androidx.leanback.widget;

import android.view.View;

/** Leanback's Presenter.ViewHolder under the shrunk name the card holders extend. */
public class Y0_2 extends Presenter.ViewHolder {
    public Y0_2(View view) {
        super(view);
    }
}
