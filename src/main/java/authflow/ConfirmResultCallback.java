/*
 * Receives the result of the SMS consent screen that RegisterConfirmActivity launched. It pulls a
 * code out of the shared message and, when one is found, puts it in the screen's code field and
 * submits it.
 */
package authflow;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.auth.api.phone.SmsRetriever;

import receivers.IndexedReceiver;

import uz.nirvanatv.app.section.auth.RegisterConfirmActivity;

/** The user shared the code's SMS: its code is sent. */
public final class ConfirmResultCallback implements ActivityResultCallback<ActivityResult> {
    private final RegisterConfirmActivity activity;

    public ConfirmResultCallback(RegisterConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // Any of these leaves code null, so nothing is filled or sent: a cancelled consent,
        // missing result data, or a message for which IndexedReceiver.codeOf returns null.
        String code = result.getResultCode() == Activity.RESULT_OK && result.getData() != null
                ? IndexedReceiver.codeOf(result.getData().getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)) : null;
        if (code != null) {
            activity.code.setText(code);
            activity.submitCode();
        }
    }
}
