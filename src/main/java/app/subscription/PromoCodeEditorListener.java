/*
 * Lets the keyboard submit the code: on a Done or Next action, or on an Enter key press, it calls
 * BuySubscriptionActivity.confirmOtp with the field, the progress bar and the dialog.
 */
package app.subscription;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Set;

import dialogs.AppDialog;
import kotlin.jvm.internal.Intrinsics;
import uz.nirvanatv.app.presentation.subscriptions.BuySubscriptionActivity;

public final class PromoCodeEditorListener implements TextView.OnEditorActionListener {

    public final EditText inputField;
    public final BuySubscriptionActivity activity;
    public final AppDialog dialog;
    public final ProgressBar progressBar;

    public PromoCodeEditorListener(EditText editText, ProgressBar progressBar, AppDialog dialog, BuySubscriptionActivity buySubscriptionActivity) {
        this.inputField = editText;
        this.activity = buySubscriptionActivity;
        this.dialog = dialog;
        this.progressBar = progressBar;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        Set set = BuySubscriptionActivity.SHARED_SET;
        EditText editText = this.inputField;
        BuySubscriptionActivity buySubscriptionActivity = this.activity;
        AppDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        ProgressBar progressBar = this.progressBar;

        // 6 is EditorInfo.IME_ACTION_DONE and 5 is IME_ACTION_NEXT; a key event counts only on
        // ACTION_DOWN (0) with KEYCODE_ENTER (66), so one Enter press submits once and not again
        // on key-up.
        if (actionId == 6 || actionId == 5 || (keyEvent != null && keyEvent.getAction() == 0 && keyEvent.getKeyCode() == 66)) {
            BuySubscriptionActivity.confirmOtp(editText, progressBar, (h.f_2) dialog, buySubscriptionActivity);
            // Returning true consumes the action so the keyboard does not also apply its default
            // behavior; other actions return false and keep that behavior.
            return true;
        }
        return false;
    }
}
