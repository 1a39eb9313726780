package app.subscription;

import android.content.DialogInterface;
import android.widget.EditText;

import java.util.Set;

import intrinsics.Intrinsics;
import uz.nirvanatv.app.presentation.subscriptions.BuySubscriptionActivity;

/**
 * One dismiss listener for three cases chosen by kind. 0 hides the keyboard for the EditText in
 * extra. 1 clears the activity's otpDialog. Any other value runs extra as a Runnable and forwards
 * the event.
 */
public final class DismissHandler implements DialogInterface.OnDismissListener {

    public final Object target;
    public final Object extra;

    public DismissHandler(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                Set set = BuySubscriptionActivity.paymentProviders;
                ((BuySubscriptionActivity) this.target).hideKeyboard((EditText) this.extra);
                return;
            case 1:
                Set set2 = BuySubscriptionActivity.paymentProviders;
                BuySubscriptionActivity buySubscriptionActivity = (BuySubscriptionActivity) this.target;
                Intrinsics.checkNotNullParameter(buySubscriptionActivity, "this$0");
                Object dialog = this.extra;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // Cleared only while otpDialog still points at this dialog, so dismissing an older
                // dialog keeps a newer one.
                if (buySubscriptionActivity.otpDialog == dialog) {
                    buySubscriptionActivity.otpDialog = null;
                    return;
                }
                return;
            default:
                io.sentry.android.core.m0_2 owner = (io.sentry.android.core.m0_2) this.target;
                owner.getClass();
                ((Runnable) this.extra).run();
                // extra has already run by now. The owner's own listener o, if set, gets the event
                // last.
                owner.n = null;
                DialogInterface.OnDismissListener onDismissListener = owner.o;
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(dialogInterface);
                    return;
                }
                return;
        }
    }

    public final int kind;

}
