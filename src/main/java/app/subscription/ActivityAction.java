/*
 * Callback that holds a BuySubscriptionActivity. Each call to a() makes that activity run
 * updateSummary and returns the object stored in the local named unit, Z4.u_2.a.
 */
package app.subscription;

import java.util.Set;

import uz.nirvanatv.app.presentation.subscriptions.BuySubscriptionActivity;

public final class ActivityAction extends o5.i implements n5.a {
    public final int kind;
    public final BuySubscriptionActivity activity;

    public ActivityAction(BuySubscriptionActivity buySubscriptionActivity, int i) {
        super(0);
        this.kind = i;
        this.activity = buySubscriptionActivity;
    }

    @Override
    public final Object a() {
        Object unit = Z4.u_2.a;
        // Both values of kind take the same steps, so the kind passed to the constructor does not
        // change what a() does or returns.
        switch (this.kind) {
            case 0:
                Set set = BuySubscriptionActivity.paymentProviders;
                this.activity.updateSummary();
                return unit;
            default:
                Set set2 = BuySubscriptionActivity.paymentProviders;
                this.activity.updateSummary();
                return unit;
        }
    }
}
