/*
 * View holder for one payment-method row; it looks up the container, radio button and text views
 * by id in the inflated view. When the constructor flag is true it also builds a logo image and
 * inserts it first in card_body. Otherwise logoView stays null, and SubscriptionAdapter throws if
 * it binds a wallet into such a holder.
 */
package app.subscription;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import uz.nirvanatv.app.R;

public final class PaymentMethodViewHolder extends S1.g0_2 {
    public final View container;
    public final TextView defaultLabel;
    public final ImageView logoView;
    public final RadioButton radioButton;
    public final TextView statusText;
    public final TextView subtitleText;
    public final TextView titleText;

    public PaymentMethodViewHolder(View view, boolean z) {
        super(view);
        View viewFindViewById = view.findViewById(R.id.card_container);
        this.container = viewFindViewById;
        View viewFindViewById2 = view.findViewById(R.id.card_radio);
        this.radioButton = (RadioButton) viewFindViewById2;
        View viewFindViewById3 = view.findViewById(R.id.card_title);
        this.titleText = (TextView) viewFindViewById3;
        View viewFindViewById4 = view.findViewById(R.id.card_subtitle);
        this.subtitleText = (TextView) viewFindViewById4;
        View viewFindViewById5 = view.findViewById(R.id.card_default_label);
        this.defaultLabel = (TextView) viewFindViewById5;
        View viewFindViewById6 = view.findViewById(R.id.card_status);
        this.statusText = (TextView) viewFindViewById6;
        ImageView imageView = null;
        if (z) {
            // The logo measures 52 by 36 dp with a 10 dp end margin, converted with the display
            // density and truncated: at density 1.5 that is 78 by 54 px with a 15 px margin.
            // Gravity 16 is CENTER_VERTICAL.
            float f = view.getResources().getDisplayMetrics().density;
            ImageView imageView2 = new ImageView(view.getContext());
            imageView2.setAdjustViewBounds(true);
            imageView2.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (52 * f), (int) (f * 36));
            layoutParams.gravity = 16;
            layoutParams.setMarginEnd((int) (10 * f));
            imageView2.setLayoutParams(layoutParams);
            ((LinearLayout) view.findViewById(R.id.card_body)).addView(imageView2, 0);
            imageView = imageView2;
        }
        this.logoView = imageView;
    }
}
