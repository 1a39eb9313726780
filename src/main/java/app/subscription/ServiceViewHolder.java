/*
 * Holds the radio button, title, subtitle and price views of one service row. They are found once
 * in the constructor so that binding code can reach them through these fields.
 */
package app.subscription;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

public final class ServiceViewHolder extends S1.g0_2 {
    public final TextView priceView;
    public final TextView subtitleView;
    public final RadioButton radioButton;
    public final TextView titleView;

    public ServiceViewHolder(View view) {
        super(view);
        // Each id is looked up inside the given item view and cast directly, so a layout whose
        // view at that id has another type throws ClassCastException here.
        View findViewById = view.findViewById(2131428268);
        o5.h_2.d(findViewById, "findViewById(...)");
        this.radioButton = (RadioButton) findViewById;
        View findViewById2 = view.findViewById(2131427623);
        o5.h_2.d(findViewById2, "findViewById(...)");
        this.titleView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(2131427805);
        o5.h_2.d(findViewById3, "findViewById(...)");
        this.subtitleView = (TextView) findViewById3;
        View findViewById4 = view.findViewById(2131428231);
        o5.h_2.d(findViewById4, "findViewById(...)");
        this.priceView = (TextView) findViewById4;
    }
}
