/*
 * Runs when the card dialog appears. It hooks the dialog's positive button to a
 * PromoCodeClickListener that carries the same input field, activity, period index and period id,
 * then moves focus to the input field.
 */
package app.subscription;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

import java.util.Set;

import dialogs.AppDialog;
import kotlin.jvm.internal.Intrinsics;
import uz.nirvanatv.app.presentation.subscriptions.BuySubscriptionActivity;

/**
 * Holds everything the click listener needs, because that listener is created only when the dialog
 * shows.
 */
public final class CardDialogShowListener implements DialogInterface.OnShowListener {

    public final AppDialog dialog;
    public final EditText inputField;
    public final BuySubscriptionActivity activity;
    public final int periodIndex;
    public final String periodId;

    public CardDialogShowListener(AppDialog dialog, EditText editText, BuySubscriptionActivity buySubscriptionActivity, int periodIndex, String periodId) {
        this.dialog = dialog;
        this.inputField = editText;
        this.activity = buySubscriptionActivity;
        this.periodIndex = periodIndex;
        this.periodId = periodId;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        Set set = BuySubscriptionActivity.SHARED_SET;
        AppDialog dialog = this.dialog;
        EditText editText = this.inputField;
        BuySubscriptionActivity buySubscriptionActivity = this.activity;
        Intrinsics.checkNotNullParameter(buySubscriptionActivity, "this$0");
        // -1 is DialogInterface.BUTTON_POSITIVE; the button is fetched here, once the dialog has
        // been shown.
        Button button = dialog.getButton(-1);

        // The listener gets the same button so it can disable it while a submitted code is
        // processed.
        button.setOnClickListener(new PromoCodeClickListener(editText, button, buySubscriptionActivity, periodIndex, periodId, dialog));

        // Focus goes to the field so typing can start at once.
        editText.requestFocus();
    }
}
