package A0;

import android.graphics.drawable.Drawable;

import androidx.leanback.widget.GuidanceStylist;

/** GuidanceStylist.Guidance under the shrunk name the code builds; the last argument is not used. */
public final class q_2 extends GuidanceStylist.Guidance {
    public q_2(String title, String description, String breadcrumb, Drawable icon, int unused) {
        super(title, description, breadcrumb, icon);
    }
}
