/*
 * Checks the code typed in the dialog when its submit button is clicked. The text is trimmed and
 * tested against the digit rule below. An accepted code disables the button, clears any error and
 * starts a PaymentStatusCoroutine in the activity's scope with the code, the period and the dialog
 * views. A rejected code puts an error on the input field.
 */
package app.subscription;

import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.util.Set;

import coroutines.CoroutineLauncher;
import dialogs.AppDialog;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import uz.nirvanatv.app.presentation.subscriptions.BuySubscriptionActivity;

public final class PromoCodeClickListener implements View.OnClickListener {


    public final EditText inputField;
    public final Button submitButton;

    public final BuySubscriptionActivity activity;
    public final int periodIndex;
    public final String periodId;
    public final AppDialog dialog;

    public PromoCodeClickListener(EditText editText, Button button, BuySubscriptionActivity buySubscriptionActivity, int periodIndex, String periodId, AppDialog dialog) {
        this.inputField = editText;
        this.submitButton = button;
        this.activity = buySubscriptionActivity;
        this.periodIndex = periodIndex;
        this.periodId = periodId;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Set set = BuySubscriptionActivity.SHARED_SET;
        EditText editText = this.inputField;
        BuySubscriptionActivity buySubscriptionActivity = this.activity;
        Intrinsics.checkNotNullParameter(buySubscriptionActivity, "this$0");
        AppDialog dialog = this.dialog;

        Editable editableText = editText.getText();
        String raw;
        // A null Editable or string becomes "", which then fails the length check.
        String text = (editableText == null || (raw = editableText.toString()) == null) ? null : StringsKt.trim(raw).toString();
        if (text == null) {
            text = "";
        }

        // The code must be 4 to 8 digits
        int length = text.length();
        boolean valid = false;
        // Example: " 12345 " trims to "12345", length 5, all digits, so it is valid; "123" is too
        // short, "123456789" too long, and "12a4" fails at index 2. Character.isDigit also accepts
        // non-ASCII Unicode digits.
        if (4 <= length && length < 9) {
            boolean allDigits = true;
            int i = 0;
            while (true) {
                if (i >= text.length()) {
                    break;
                }
                if ((Character.isDigit(text.charAt(i)) ? 1 : 0) == 0) {
                    allDigits = false;
                    break;
                }
                i++;
            }
            valid = allDigits;
        }

        if (valid) {
            Button submitBtn = this.submitButton;
            // Disabled before launching so repeated clicks do not start more requests; the button
            // is passed to the coroutine along with the field and the dialog.
            submitBtn.setEnabled(false);
            // Clears an error left by an earlier invalid attempt.
            editText.setError(null);
            PaymentStatusCoroutine paymentCoroutine = new PaymentStatusCoroutine(buySubscriptionActivity, periodIndex, text, dialog, editText, submitBtn, periodId, null);
            CoroutineLauncher.launch(buySubscriptionActivity.scope, null, paymentCoroutine, 3);
        } else {
            editText.setError("Введите корректный код");
        }
    }
}
