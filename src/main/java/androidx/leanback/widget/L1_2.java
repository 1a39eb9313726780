package androidx.leanback.widget;

import android.view.View;

/** TitleView's own adapter under the shrunk name the code casts to: a is the title view. */
public class L1_2 extends N1_2 {
    public final TitleView a;

    public L1_2(TitleView titleView) { this.a = titleView; }

    @Override public View getSearchAffordanceView() { return a.getSearchAffordanceView(); }
}
