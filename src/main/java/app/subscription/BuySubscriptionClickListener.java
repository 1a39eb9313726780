/*
 * Handles clicks on the subscription purchase screen, and the mode passed at construction picks
 * the action taken on the shared BuySubscriptionActivity. Modes 0 to 3 open a promo-code dialog,
 * drop the applied voucher, open an add-card dialog, or close the screen; any other mode starts
 * payment. The payment path reads the selections in the activity's periodsAdapter and
 * cardsAdapter, so those adapters need items and a selection before the click can do anything.
 */
package app.subscription;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.Locale;
import java.util.Set;

import app.detail.FocusChangeHandler;
import app.util.Hashing;
import uz.nirvanatv.app.R;
import uz.nirvanatv.app.domain.model.BillingCard;
import uz.nirvanatv.app.domain.model.BillingPaymentSystem;
import uz.nirvanatv.app.domain.model.Device;
import uz.nirvanatv.app.domain.model.User;
import uz.nirvanatv.app.presentation.subscriptions.BuySubscriptionActivity;

public final class BuySubscriptionClickListener implements View.OnClickListener {
    /**
     * Chooses the action in onClick: 0 shows the promo dialog, 1 clears the voucher, 2 adds a
     * card, 3 finishes the activity, and any other value pays.
     */
    public final int mode;
    public final BuySubscriptionActivity activity;

    public BuySubscriptionClickListener(BuySubscriptionActivity buySubscriptionActivity, int i) {
        this.mode = i;
        this.activity = buySubscriptionActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String type;
        String phone;
        String mobileNumber;
        Set set = BuySubscriptionActivity.paymentProviders;
        BuySubscriptionActivity buySubscriptionActivity = this.activity;
        String str = null;
        switch (this.mode) {
            case 0:
                // Builds the promo dialog by hand. A single-line text field (TYPE_CLASS_TEXT
                // input, IME action Done) sits above a progress bar that starts GONE, all themed
                // with the dialog overlay.
                ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(buySubscriptionActivity, R.style.ThemeOverlay_Nirvana_Dialog);
                EditText editText = new EditText(contextThemeWrapper);
                editText.setBackgroundResource(R.drawable.input_single_line);
                editText.setHint(buySubscriptionActivity.getString(R.string.enter_promo_code_hint));
                editText.setInputType(1);
                editText.setImeOptions(6);
                editText.setSingleLine(true);
                // The field fills the width and wraps its height, with 20 dp start, end and bottom
                // margins converted through dpToPx.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                layoutParams.setMarginStart(buySubscriptionActivity.dpToPx(20.0f));
                layoutParams.setMarginEnd(buySubscriptionActivity.dpToPx(20.0f));
                layoutParams.bottomMargin = buySubscriptionActivity.dpToPx(20.0f);
                editText.setLayoutParams(layoutParams);
                editText.setOnFocusChangeListener(new FocusChangeHandler(buySubscriptionActivity, 2, editText));
                ProgressBar progressBar = new ProgressBar(contextThemeWrapper);
                progressBar.setVisibility(8);
                LinearLayout linearLayout = new LinearLayout(contextThemeWrapper);
                linearLayout.setOrientation(1);
                linearLayout.addView(editText);
                linearLayout.addView(progressBar);
                h.e_2 builder = new h.e_2(contextThemeWrapper, R.style.ThemeOverlay_Nirvana_Dialog);
                h.b_2 alertParams = builder.a;
                alertParams.d = alertParams.a.getText(R.string.promo_code_title);
                // Apply gets no click listener here. Once the dialog is shown, the dialog, the
                // text field and the progress bar are handed to PromoDialogShowListener, and
                // DismissHandler receives the field when the dialog closes.
                h.f_2 create = builder.setView(linearLayout).setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.apply, null).create();
                create.setOnShowListener(new PromoDialogShowListener(editText, progressBar, create, buySubscriptionActivity));
                create.setOnDismissListener(new DismissHandler(buySubscriptionActivity, 0, editText));
                create.show();
                return;
            case 1:
                Set set2 = BuySubscriptionActivity.paymentProviders;
                // After the voucher is dropped, the period list and then the summary are rebuilt
                // from the activity's state, in that order.
                buySubscriptionActivity.voucher = null;
                buySubscriptionActivity.updatePeriods();
                buySubscriptionActivity.updateSummary();
                return;
            case 2:
                Set set3 = BuySubscriptionActivity.paymentProviders;
                // Does nothing when card payment is disabled. The amount is debitAmount truncated
                // toward zero to an int, so 12500.75 becomes 12500.
                if (buySubscriptionActivity.cardPaymentEnabled) {
                    int i = (int) buySubscriptionActivity.debitAmount;
                    boolean z = buySubscriptionActivity.hosted;
                    User user = buySubscriptionActivity.user;
                    // The phone falls back from the user's phone to the device's mobile number. It
                    // stays null when the user, the device or both numbers are missing.
                    if (user == null || (phone = user.getPhone()) == null) {
                        User user2 = buySubscriptionActivity.user;
                        Device device;
                        str = (user2 == null || (device = user2.getDevice()) == null || (mobileNumber = device.getMobileNumber()) == null) ? null : mobileNumber;
                    } else {
                        str = phone;
                    }
                    AddCardFragment addCardFragment = new AddCardFragment();
                    // The fragment's arguments carry amount, hosted and phone, and the fragment is
                    // shown with the tag add_card_dialog.
                    addCardFragment.b0(O3.d_2.c(new Z4.f_2("amount", Integer.valueOf(i)), new Z4.f_2("hosted", Boolean.valueOf(z)), new Z4.f_2("phone", str)));
                    addCardFragment.h0(buySubscriptionActivity.m(), "add_card_dialog");
                    return;
                }
                return;
            case 3:
                Set set4 = BuySubscriptionActivity.paymentProviders;
                buySubscriptionActivity.finish();
                return;
            default:
                Set set5 = BuySubscriptionActivity.paymentProviders;
                BuySubscriptionActivity buySubscriptionActivity2 = this.activity;
                SubscriptionAdapter subscriptionAdapter = buySubscriptionActivity2.periodsAdapter;
                // Looks up the selected period by selectedPosition, and silently ignores the click
                // when nothing comes back.
                PeriodItem periodItem = (PeriodItem) a5.i.f0(subscriptionAdapter.selectedPosition, subscriptionAdapter.items);
                if (periodItem == null) {
                    return;
                }
                // A debit amount of zero or less needs no payment method, so payment starts with
                // only the period.
                if (buySubscriptionActivity2.debitAmount <= 0.0d) {
                    BuySubscriptionActivity.startPaymentWithDefaults(buySubscriptionActivity2, periodItem, null, null, false, null, 30);
                    return;
                }
                SubscriptionAdapter subscriptionAdapter2 = buySubscriptionActivity2.cardsAdapter;
                // When there is money to pay, a payment method must be selected; otherwise an
                // error asks the user to choose a method or add a card.
                PaymentMethod paymentMethod = (PaymentMethod) a5.i.f0(subscriptionAdapter2.selectedPosition, subscriptionAdapter2.items);
                if (paymentMethod == null) {
                    buySubscriptionActivity2.showError("Выберите способ оплаты или добавьте карту");
                    return;
                }
                if (paymentMethod instanceof WalletItem) {
                    BillingPaymentSystem billingPaymentSystem = ((WalletItem) paymentMethod).system;
                    String type2 = billingPaymentSystem.getType();
                    if (type2 != null) {
                        // The wallet's type is lowercased with Locale.US and accepted only if
                        // paymentProviders contains it. A missing or unlisted type shows an error
                        // saying the method is unavailable.
                        type = Hashing.toLowerCase(Locale.US, "US", w5.f_2.w0(type2).toString(), Locale.US, "toLowerCase(...)");
                        if (!BuySubscriptionActivity.paymentProviders.contains(type)) {
                            type = null;
                        }
                    } else {
                        type = null;
                    }
                    if (type != null) {
                        BuySubscriptionActivity.startPaymentWithDefaults(buySubscriptionActivity2, periodItem, type, null, true, billingPaymentSystem, 4);
                        return;
                    } else {
                        buySubscriptionActivity2.showError("Выбранный способ оплаты недоступен");
                        return;
                    }
                }
                if (paymentMethod instanceof StoredCardItem) {
                    BillingCard billingCard = ((StoredCardItem) paymentMethod).card;
                    String disabledAt = billingCard.getDisabledAt();
                    // Saved cards are checked in order. A non-null disabledAt for which w5.f_2.b0
                    // is false shows the card-disabled error, then an unverified card is refused.
                    // Only a card that passes both checks is charged through payWithSavedCard with
                    // its id and the period.
                    if (disabledAt != null && !w5.f_2.b0(disabledAt)) {
                        String string = buySubscriptionActivity2.getString(R.string.error_card_disabled);
                        buySubscriptionActivity2.showError(string);
                        return;
                    } else if (!billingCard.isVerified()) {
                        buySubscriptionActivity2.showError("Карта не подтверждена");
                        return;
                    } else {
                        buySubscriptionActivity2.payWithSavedCard(billingCard.getId(), periodItem);
                        return;
                    }
                }
                // Payment methods of any other type fall through with no action.
                return;
        }
    }
}
