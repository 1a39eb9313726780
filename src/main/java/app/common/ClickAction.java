package app.common;

import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import app.profile.PinEntryFragment;
import uz.nirvanatv.app.util.OtpView;

/**
 * A click listener the shrinker merged; kind picks what the fields hold. Kind 3: PinEntryFragment's
 * confirm button hands the typed code to the current step, as the code field does when it fills.
 */
public final class ClickAction implements View.OnClickListener {
    public final Object source;
    public final Object owner;
    public final Object extra;
    public final Object value;
    public final int kind;

    public ClickAction(Object source, Object owner, Object extra, Object value, int kind) {
        this.source = source;
        this.owner = owner;
        this.extra = extra;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        OtpView otpView = (OtpView) source;
        Editable text = otpView.getText();
        ((PinEntryFragment) owner).handlePinInput(text != null ? text.toString() : "", otpView, (TextView) extra, (String) value);
    }
}
