/*
 * Dialog button listener that resumes payment creation after a payment conflict. It keeps the
 * activity, the conflict, the payment system and the payment type given at construction. On a
 * click it passes the conflict's payment, together with that system and type, to
 * handlePaymentCreate.
 */
package app.subscription;

import android.content.DialogInterface;

import java.util.Set;

import uz.nirvanatv.app.domain.model.BillingPaymentSystem;
import uz.nirvanatv.app.domain.model.PaymentConflictException;
import uz.nirvanatv.app.presentation.subscriptions.BuySubscriptionActivity;

public final class PaymentConflictDialogListener implements DialogInterface.OnClickListener {
    public final BuySubscriptionActivity activity;
    public final PaymentConflictException conflict;
    public final BillingPaymentSystem paymentSystem;
    public final String paymentType;

    public PaymentConflictDialogListener(BuySubscriptionActivity buySubscriptionActivity, PaymentConflictException paymentConflictException, BillingPaymentSystem billingPaymentSystem, String str) {
        this.activity = buySubscriptionActivity;
        this.conflict = paymentConflictException;
        this.paymentSystem = billingPaymentSystem;
        this.paymentType = str;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Set set = BuySubscriptionActivity.paymentProviders;
        BuySubscriptionActivity buySubscriptionActivity = this.activity;
        PaymentConflictException paymentConflictException = this.conflict;
        buySubscriptionActivity.handlePaymentCreate(paymentConflictException.getPayment(), this.paymentSystem, this.paymentType);
    }
}
