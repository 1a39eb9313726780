/*
 * Holds the icon, title, subtitle and price views of one card. They are found once in the
 * constructor so that binding code can reach them through these fields.
 */
package app.subscription;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Y0_2;

public final class CardViewHolder extends Y0_2 {
    public final ImageView iconView;
    public final TextView priceView;
    public final TextView subtitleView;
    public final TextView titleView;

    public CardViewHolder(View view) {
        super(view);
        // Each id is looked up inside the given item view and cast directly, so a layout whose
        // view at that id has another type throws ClassCastException here.
        View findViewById = view.findViewById(2131427869);
        o5.h_2.d(findViewById, "findViewById(...)");
        this.iconView = (ImageView) findViewById;
        View findViewById2 = view.findViewById(2131428467);
        o5.h_2.d(findViewById2, "findViewById(...)");
        this.titleView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(2131427638);
        o5.h_2.d(findViewById3, "findViewById(...)");
        this.subtitleView = (TextView) findViewById3;
        View findViewById4 = view.findViewById(2131428419);
        o5.h_2.d(findViewById4, "findViewById(...)");
        this.priceView = (TextView) findViewById4;
    }
}
