/*
 * Handles the confirm button of two dialogs, chosen by kind: from the player fragment it launches
 * the subscriptions screen, and from the purchase activity it either starts cancelling a
 * conflicting payment or shows an error. The three Object fields hold different types per kind and
 * are cast inside onClick, so the constructor's arguments must match the kind passed.
 */
package app.episode.load;

import D0.G_2;

import navigation.IntentFactory;

import app.subscription.PaymentCancelCoroutine;
import app.subscription.SubscriptionPurchaseLambda;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

import uz.nirvanatv.app.domain.model.PaymentConflictException;
import uz.nirvanatv.app.presentation.subscriptions.BuySubscriptionActivity;

import o5.Intrinsics;

/**
 * Handles confirm dialog clicks: opens the subscriptions screen from the player,
 * or cancels a conflicting payment from the purchase screen.
 */
public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    /**
     * 0 selects the player branch; every other value takes the purchase branch.
     */
    public final int kind;
    public final Object owner;
    public final Object argument;
    public final Serializable payload;

    public ConfirmDialogListener(Object owner,
                                 Object argument,
                                 Serializable payload,
                                 final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
        this.payload = payload;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        Serializable payload = this.payload;
        Object argument = this.argument;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                {
                    final PlayerFragment fragment = (PlayerFragment) owner;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    S4.h_2 context = (S4.h_2) argument;
                    G_2 fragmentManager = fragment.fragmentManager;
                    // fragmentManager is used only when set, but the subscriptions intent is
                    // launched either way.
                    if (fragmentManager != null) {
                        fragmentManager.q0();
                        fragmentManager.n0(1, false);
                    }
                    // payload is cast to an ArrayList here and passed on with the flag true.
                    Intent intent = IntentFactory.createSubscriptionsIntent(context, (ArrayList) payload, true);
                    fragment.resultLauncher.a(intent, null);
                    return;
                }
            default:
                {
                    final BuySubscriptionActivity activity = (BuySubscriptionActivity) owner;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    PaymentConflictException exception = (PaymentConflictException) argument;
                    SubscriptionPurchaseLambda purchase = (SubscriptionPurchaseLambda) payload;
                    Integer paymentId = exception.getPayment().getPaymentId();
                    // Only a positive id leads to cancellation; for example a null id or 0 falls
                    // to the error message instead.
                    if (paymentId != null && paymentId.intValue() > 0) {
                        final View progressBar = activity.progressBar;
                        if (progressBar == null) {
                            // throwUninitializedPropertyAccessException throws, so the throw null
                            // after it is never reached.
                            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                            throw null;
                        }
                        // 0 is View.VISIBLE, so the progress bar is shown before the cancel work
                        // is handed off.
                        progressBar.setVisibility(0);
                        // The coroutine receives the activity, the payment id and the original
                        // purchase lambda.
                        y5.B_2.p(activity.scope, null, new PaymentCancelCoroutine(activity, paymentId, purchase, null), 3);
                    } else {
                        String string = activity.getString(2131952390);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        activity.showError(string);
                    }
                    return;
                }
        }
    }
}
