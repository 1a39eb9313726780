/*
 * Holds the six TextViews of one content order card, looked up once by fixed view ids when the
 * holder is built, so later code reaches them through final fields instead of searching the view
 * tree again.
 */
package app.order;

import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.Y0_2;

public final class ContentOrderViewHolder extends Y0_2 {
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView dateText;
    public final TextView statusText;
    public final TextView priceText;
    public final TextView detailText;

    public ContentOrderViewHolder(View view) {
        super(view);
        // Each cast throws ClassCastException if the view under that id is not a TextView, and an
        // id that is not found leaves the field null.
        View findViewById = view.findViewById(2131428155);
        this.titleText = (TextView) findViewById;
        View findViewById2 = view.findViewById(2131428156);
        this.subtitleText = (TextView) findViewById2;
        View findViewById3 = view.findViewById(2131428157);
        this.dateText = (TextView) findViewById3;
        View findViewById4 = view.findViewById(2131428158);
        this.statusText = (TextView) findViewById4;
        View findViewById5 = view.findViewById(2131428159);
        this.priceText = (TextView) findViewById5;
        View findViewById6 = view.findViewById(2131428160);
        this.detailText = (TextView) findViewById6;
    }
}
