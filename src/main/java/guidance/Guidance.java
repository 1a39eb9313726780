package guidance;

import android.graphics.drawable.Drawable;

import androidx.leanback.widget.GuidanceStylist;

/** GuidanceStylist.Guidance under the shrunk name the balance step builds; the last argument is not used. */
public final class Guidance extends GuidanceStylist.Guidance {
    public Guidance(String title, String description, String breadcrumb, Drawable icon, int unused) {
        super(title, description, breadcrumb, icon);
    }
}
