/*
 * Holds the five child views of one subscription-period row. They are looked up once when the
 * holder is built, so binding code reaches them through fields without searching the view tree
 * again.
 */
package app.subscription;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Y0_2;

import kotlin.jvm.internal.Intrinsics;

public final class PeriodViewHolder extends Y0_2 {

    public final ImageView icon;
    public final TextView title;
    public final TextView description;
    public final TextView price;
    public final TextView badge;

    /**
     * Each lookup must succeed; a view missing from the inflated layout makes the not-null check
     * throw, so no field is ever left null.
     */
    public PeriodViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(2131427869);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.icon = (ImageView) findViewById;
        View findViewById2 = view.findViewById(2131428467);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.title = (TextView) findViewById2;
        View findViewById3 = view.findViewById(2131427638);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.description = (TextView) findViewById3;
        View findViewById4 = view.findViewById(2131428416);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.price = (TextView) findViewById4;
        View findViewById5 = view.findViewById(2131428419);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.badge = (TextView) findViewById5;
    }
}
