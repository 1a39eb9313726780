/*
 * Handles the results that return to the subscription purchase screen from a fragment or from a
 * launched payment activity. A fragment result marked successful either pays at once with the
 * returned card for the selected period or reloads the card list. An activity result with the OK
 * code finishes the purchase. Any other code re-enables the controls, hides the progress bar and
 * shows an error taken from the result intent, or a fixed fallback message. The kind field only
 * selects which intent extra holds that error.
 */
package app.subscription;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Set;

import collections.CollectionHelpers;
import coroutines.CoroutineLauncher;
import fragments.ResultListener;
import kotlin.jvm.internal.Intrinsics;
import results.Listener;
import results.Result;
import kotlin.text.StringsKt;
import uz.nirvanatv.app.presentation.subscriptions.BuySubscriptionActivity;

public final class PaymentResultHandler implements Listener, ResultListener {
    /**
     * 0 reads the error from "payment_qr_error"; any other value reads "hosted_web_error".
     */
    public final int kind;
    public final BuySubscriptionActivity activity;
    public PaymentResultHandler(BuySubscriptionActivity buySubscriptionActivity, int kind) {
        this.kind = kind;
        this.activity = buySubscriptionActivity;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle bundle) {
        Set set = BuySubscriptionActivity.SHARED_SET;
        BuySubscriptionActivity activity = this.activity;
        // Results without a true "result_success" flag are ignored.
        if (bundle.getBoolean("result_success", false)) {
            int cardId = bundle.getInt("result_card_id", 0);
            // A card id of 0 or below, including a missing key, means no card was returned.
            Integer savedCardId = cardId > 0 ? Integer.valueOf(cardId) : null;
            SubscriptionAdapter adapter = activity.periodsAdapter;
            // getOrNull yields null when nothing valid is selected, for example selectedPosition
            // -1 or past the end of items.
            PeriodItem periodItem = (PeriodItem) CollectionHelpers.getOrNull(adapter.selectedPosition, adapter.items);

            // A card id came back and a period is selected: pay with that card
            if (savedCardId != null && periodItem != null) {
                activity.payWithSavedCard(savedCardId, periodItem);
            } else {
                // Without both a card and a period, the card list is reloaded instead of paying.
                CardsUpdateCoroutine cardsCoroutine = new CardsUpdateCoroutine(activity, true, null);
                CoroutineLauncher.launch(activity.scope, null, cardsCoroutine, 3);
            }
        }
    }

    @Override
    public void onActivityResult(Object output) {
        switch (this.kind) {
            case 0:
                Set set = BuySubscriptionActivity.SHARED_SET;
                BuySubscriptionActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Result result = (Result) output;
                // -1 is Activity.RESULT_OK.
                if (result.resultCode == -1) {
                    activity.onPaymentSuccess();
                    return;
                }
                // Any other code returns the screen to an editable state before the error is
                // reported.
                activity.setControlsEnabled(true);
                View view = activity.progressBar;
                if (view != null) {
                    // 8 is View.GONE.
                    view.setVisibility(8);
                    Intent intent = result.data;
                    String errMsg = null;
                    if (intent != null) {
                        String stringExtra = intent.getStringExtra("payment_qr_error");
                        // Only a non-blank error extra is used; null, empty or whitespace-only
                        // text falls back to the fixed message below.
                        if (stringExtra != null && (StringsKt.isBlank(stringExtra) ^ true)) {
                            errMsg = stringExtra;
                        }
                    }
                    if (errMsg == null) {
                        errMsg = "Оплата отменена";
                    }
                    Toast.makeText(activity, errMsg, Toast.LENGTH_LONG).show();
                    return;
                }
                // progressBar not yet set: throws the uninitialized-property exception instead of
                // showing a toast.
                Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                throw null;

            // Same steps as case 0, reading the error from a different extra.
            default:
                Set set2 = BuySubscriptionActivity.SHARED_SET;
                BuySubscriptionActivity activity2 = this.activity;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                Result result2 = (Result) output;
                if (result2.resultCode == -1) {
                    activity2.onPaymentSuccess();
                    return;
                }
                activity2.setControlsEnabled(true);
                View view2 = activity2.progressBar;
                if (view2 != null) {
                    view2.setVisibility(8);
                    Intent intent2 = result2.data;
                    String errMsg2 = null;
                    if (intent2 != null) {
                        String stringExtra2 = intent2.getStringExtra("hosted_web_error");
                        if (stringExtra2 != null && (StringsKt.isBlank(stringExtra2) ^ true)) {
                            errMsg2 = stringExtra2;
                        }
                    }
                    if (errMsg2 == null) {
                        errMsg2 = "Оплата отменена";
                    }
                    Toast.makeText(activity2, errMsg2, Toast.LENGTH_LONG).show();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                throw null;
        }
    }
}
