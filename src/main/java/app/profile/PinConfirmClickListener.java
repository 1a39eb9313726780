/*
 * Confirm-button handler for PinCodeVerificationDialogFragment. It takes the PIN from state.m or,
 * if that is empty, from the OtpView, and compares it with the expected PIN. On a match it marks
 * the fragment confirmed, notifies its PinEntryCallback, saves a check timestamp and calls e0. An
 * empty PIN or a mismatch only shows a toast.
 */
package app.profile;

import android.text.Editable;
import android.view.View;
import android.widget.Toast;

import app.session.SessionStore;
import uz.nirvanatv.app.util.OtpView;

public final class PinConfirmClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        String pin;
        o5.h_2.e(fragment, "this$0");
        CharSequence editable = (CharSequence) state.m;
        // The OtpView text is used only when the held text is empty; a null Editable becomes "".
        if (editable.length() == 0) {
            Editable otpText = otpView.getText();
            editable = otpText != null ? otpText.toString() : "";
            if (editable == null) {
                editable = "";
            }
        }
        // The cast needs the chosen value to be a String. The fallback branch always yields one; a
        // non-String held text would throw ClassCastException.
        pin = (String) editable;
        if (pin.length() == 0) {
            Toast.makeText(fragment.Y(), 2131952409, 0).show();
            return;
        }
        // A null expectedPin never equals a non-empty pin, so that case always shows the mismatch
        // toast.
        if (pin.equals(expectedPin)) {
            fragment.confirmed = true;
            PinEntryCallback pinEntry = fragment.listener;
            // With no listener set, confirmation still records the timestamp and closes.
            if (pinEntry != null) {
                pinEntry.onPinConfirmed(callback);
            }
            // Stores the current epoch milliseconds under "pincode_check_at" in mode 0 (private)
            // preferences, after the callback has run and before e0 is called.
            fragment.Y().getSharedPreferences("nirvana_pin_prefs", 0).edit()
                    .putLong("pincode_check_at", System.currentTimeMillis())
                    .apply();
            fragment.e0(false, false);
        } else {
            Toast.makeText(fragment.Y(), 2131952619, 0).show();
        }
    }

    public final o5.p_2 state;
    public final PinCodeVerificationDialogFragment fragment;
    public final String expectedPin;
    public final ScreenType callback;
    public final OtpView otpView;

    public PinConfirmClickListener(final o5.p_2 state, final PinCodeVerificationDialogFragment fragment, final String expectedPin, final ScreenType callback, final OtpView otpView) {
        this.state = state;
        this.fragment = fragment;
        this.expectedPin = expectedPin;
        this.callback = callback;
        this.otpView = otpView;
    }
}
