/*
 * Handles an SMS Retriever broadcast for one of two screens, chosen by selector. The broadcast is
 * ignored unless the extras carry a Status whose code is SUCCESS. Selector 7 pulls a code from the
 * message text with codeOf, puts it in the screen's code field and submits it. Every other
 * selector launches the consent intent through the screen's smsPermissionLauncher.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import uz.nirvanatv.app.section.auth.RegisterConfirmActivity;
import uz.nirvanatv.app.section.auth.ResetPasswordActivity;

/**
 * The SMS Retriever's broadcast, by selector: 7 RegisterConfirmActivity (the message came: its
 * code is sent), 8 ResetPasswordActivity (the user is asked to share the message).
 */
public final class IndexedReceiver extends BroadcastReceiver {
    /**
     * Unanchored and greedy: in "code 12345678" find returns "123456", and "code 123" has no
     * match.
     */
    private static final Pattern CODE = Pattern.compile("\\d{4,6}");
    private final int selector;
    private final Object activity;

    public IndexedReceiver(int selector, Object activity) {
        this.selector = selector;
        this.activity = activity;
    }

    /** The first run of 4 to 6 digits in an SMS, or null. */
    public static String codeOf(String message) {
        // A null message is treated as empty, which has no match, so null comes back.
        Matcher matcher = CODE.matcher(message == null ? "" : message);
        return matcher.find() ? matcher.group() : null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        Status status = extras == null ? null : (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        if (status == null || status.getStatusCode() != CommonStatusCodes.SUCCESS) {
            return;
        }
        if (selector == 7) {
            String code = codeOf(extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE));
            // Only a found code is filled in and submitted; a message without one leaves the field
            // untouched.
            if (code != null) {
                RegisterConfirmActivity confirm = (RegisterConfirmActivity) activity;
                confirm.code.setText(code);
                confirm.submitCode();
            }
        } else {
            Intent consent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
            if (consent != null) {
                ((ResetPasswordActivity) activity).smsPermissionLauncher.launch(consent);
            }
        }
    }
}
