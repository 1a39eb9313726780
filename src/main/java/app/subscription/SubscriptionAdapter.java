package app.subscription;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;

import app.error.WhenBranchException;
import app.movie.MovieWatchClickListener;
import uz.nirvanatv.app.R;
import uz.nirvanatv.app.domain.model.BillingCard;
import uz.nirvanatv.app.domain.model.BillingPaymentSystem;

/**
 * Mode 0 lists payment methods, and mode 1 lists subscription periods. The constructor used fixes
 * the mode.
 */
public final class SubscriptionAdapter extends S1.H_2 {
    public final int mode;
    public final o5.i callback;
    public final ArrayList items;
    /**
     * -1 means nothing is selected. The period constructor leaves this at the int default 0, so
     * the first period starts out checked.
     */
    public int selectedPosition;

    public SubscriptionAdapter(ActivityAction activityAction) {
        this.mode = 0;
        this.callback = activityAction;
        this.items = new ArrayList();
        this.selectedPosition = -1;
    }

    @Override // S1.H_2
    public int c(int i) {
        switch (this.mode) {
            case 0:
                // Stored cards use view type 0 and wallets view type 1. Any other PaymentMethod
                // throws here.
                PaymentMethod paymentMethod = (PaymentMethod) this.items.get(i);
                if (paymentMethod instanceof StoredCardItem) {
                    return 0;
                }
                if (paymentMethod instanceof WalletItem) {
                    return 1;
                }
                throw new WhenBranchException(0);
            default:
                return super.c(i);
        }
    }

    @Override // S1.H_2
    public final int a() {
        switch (this.mode) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override // S1.H_2
    public final void f(S1.g0_2 viewHolder, int i) {
        switch (this.mode) {
            case 0:
                PaymentMethodViewHolder paymentMethodViewHolder = (PaymentMethodViewHolder) viewHolder;
                PaymentMethod paymentMethod = (PaymentMethod) this.items.get(i);
                boolean z = paymentMethod instanceof StoredCardItem;
                TextView textView = paymentMethodViewHolder.defaultLabel;
                TextView textView2 = paymentMethodViewHolder.subtitleText;
                TextView textView3 = paymentMethodViewHolder.titleText;
                TextView textView4 = paymentMethodViewHolder.statusText;
                if (z) {
                    BillingCard billingCard = ((StoredCardItem) paymentMethod).card;
                    textView3.setText(billingCard.getNumber());
                    textView2.setText(billingCard.getExpire());
                    textView2.setVisibility(0);
                    textView.setVisibility(billingCard.isDefault() ? 0 : 8);
                    String disabledAt = billingCard.getDisabledAt();
                    // The status line shows only when disabledAt is non-null and fails the b0
                    // check, the same test the buy button uses to refuse the card.
                    textView4.setVisibility((disabledAt == null || w5.f_2.b0(disabledAt)) ? 8 : 0);
                } else if (paymentMethod instanceof WalletItem) {
                    BillingPaymentSystem billingPaymentSystem = ((WalletItem) paymentMethod).system;
                    ImageView imageView = paymentMethodViewHolder.logoView;
                    // Only holders created for view type 1 have a logo. A wallet item must never
                    // get a type-0 holder.
                    if (imageView == null) {
                        throw new IllegalStateException("Required value was null.");
                    }
                    imageView.setVisibility(0);
                    com.bumptech.glide.Glide.with(imageView).load(billingPaymentSystem.getIcon()).placeholder(com.bumptech.glide.c_2.r(billingPaymentSystem.getType())).error(com.bumptech.glide.c_2.r(billingPaymentSystem.getType())).into(imageView);
                    String name = billingPaymentSystem.getName();
                    // The name falls back to the system type, then to an empty string, so the
                    // title is never null.
                    if (name == null && (name = billingPaymentSystem.getType()) == null) {
                        name = "";
                    }
                    textView3.setText(name);
                    String subName = billingPaymentSystem.getSubName();
                    textView2.setText(subName == null ? "" : subName);
                    String subName2 = billingPaymentSystem.getSubName();
                    textView2.setVisibility((subName2 == null || w5.f_2.b0(subName2)) ? 8 : 0);
                    textView.setVisibility(8);
                    textView4.setVisibility(8);
                }
                // The radio state comes only from selectedPosition. Changing the selection
                // requires a rebind to update the checks.
                boolean z2 = this.selectedPosition == i;
                RadioButton radioButton = paymentMethodViewHolder.radioButton;
                radioButton.setChecked(z2);
                View view = paymentMethodViewHolder.container;
                view.setFocusable(true);
                view.setClickable(true);
                view.setOnClickListener(new MovieWatchClickListener(paymentMethodViewHolder, 3, this));
                return;
            default:
                ServiceViewHolder serviceViewHolder = (ServiceViewHolder) viewHolder;
                PeriodItem periodItem = (PeriodItem) this.items.get(i);
                View view2 = serviceViewHolder.a;
                // The plural form is chosen from the period count. For example, 1 and 3 can pick
                // different wordings of "months".
                String quantityString = view2.getContext().getResources().getQuantityString(R.plurals.months, periodItem.period, Integer.valueOf(periodItem.period));
                serviceViewHolder.titleView.setText(quantityString);
                TextView textView5 = serviceViewHolder.priceView;
                String str = periodItem.displayPrice;
                textView5.setText(str);
                TextView textView6 = serviceViewHolder.subtitleView;
                String str2 = periodItem.fullDisplayPrice;
                // A full price is shown struck through only when present and passing the b0 check.
                // Otherwise the view is hidden and cleared, so a recycled row keeps no old text.
                if (str2 == null || w5.f_2.b0(str2)) {
                    textView6.setVisibility(8);
                    textView6.setText("");
                } else {
                    textView6.setVisibility(0);
                    textView6.setText(str2);
                    // strike through the full price
                    textView6.setPaintFlags(textView6.getPaintFlags() | 16);
                }
                boolean z3 = this.selectedPosition == i;
                RadioButton radioButton2 = serviceViewHolder.radioButton;
                radioButton2.setChecked(z3);
                view2.setOnClickListener(new MovieWatchClickListener(serviceViewHolder, 4, this));
                return;
        }
    }

    @Override // S1.H_2
    public final S1.g0_2 h(ViewGroup viewGroup, int i) {
        switch (this.mode) {
            case 0:
                View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_saved_card, viewGroup, false);
                // View type 1 (wallet) is the only case that gets a holder with a logo view.
                return new PaymentMethodViewHolder(viewInflate, i == 1);
            default:
                View viewInflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_option, viewGroup, false);
                return new ServiceViewHolder(viewInflate2);
        }
    }

    @Override // S1.H_2
    public void l(S1.g0_2 viewHolder) {
        switch (this.mode) {
            case 0:
                PaymentMethodViewHolder paymentMethodViewHolder = (PaymentMethodViewHolder) viewHolder;
                ImageView imageView = paymentMethodViewHolder.logoView;
                // Only holders with a logo have anything to release. Period holders and card rows
                // skip this.
                if (imageView != null) {
                    com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(imageView);
                    requestManager.clear(imageView);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * The byte argument only selects this overload, which puts the adapter in period mode.
     */
    public SubscriptionAdapter(ActivityAction activityAction, byte b) {
        this.mode = 1;
        this.callback = activityAction;
        this.items = new ArrayList();
    }
}
