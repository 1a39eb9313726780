/*
 * Wraps one deferred call to BuySubscriptionActivity.startPayment as a no-argument Kotlin
 * function. The constructor captures the activity, period item, text, number, flag and payment
 * system, and invoke passes them through unchanged and returns Unit.
 */
package app.subscription;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import uz.nirvanatv.app.domain.model.BillingPaymentSystem;
import uz.nirvanatv.app.presentation.subscriptions.BuySubscriptionActivity;

public final class SubscriptionPurchaseLambda extends Lambda implements Function0 {

    public final BuySubscriptionActivity activity;

    public final PeriodItem paymentFragment;

    public final String text;
    public final Integer number;

    public final boolean flag;

    public final BillingPaymentSystem paymentSystem;

    public SubscriptionPurchaseLambda(BuySubscriptionActivity activity, PeriodItem paymentFragment, String text, Integer number, boolean flag, BillingPaymentSystem paymentSystem) {
        // Arity 0 tells Kotlin's Lambda base that invoke takes no arguments.
        super(0);
        this.activity = activity;
        this.paymentFragment = paymentFragment;
        this.text = text;
        this.number = number;
        this.flag = flag;
        this.paymentSystem = paymentSystem;
    }

    @Override
    public final Object invoke() {
        Set paymentProviders = BuySubscriptionActivity.paymentProviders;
        boolean flag = this.flag;
        BillingPaymentSystem paymentSystem = this.paymentSystem;
        // Each invoke calls startPayment again, so invoking twice starts the payment twice.
        this.activity.startPayment(this.paymentFragment, this.text, this.number, flag, paymentSystem);
        return Unit.INSTANCE;
    }
}
