/*
 * One-argument callback that receives the completed code from an OtpView and passes it to
 * PinEntryFragment.handlePinInput. Along with the code it passes the captured views and the PIN
 * read when the fragment set it up, then returns Z4.u_2.a.
 */
package app.profile;

import android.widget.TextView;

import uz.nirvanatv.app.util.OtpView;

public final class OtpCompleteAction extends o5.i implements n5.l_2 {
    @Override
    public final Object invoke(Object object) {
        String code = (String) object;
        o5.h_2.e(code, "code");
        o5.h_2.d(otpView, "$otpView");
        o5.h_2.d(descView, "$descView");
        // The current PIN is the value captured at construction, so a PIN changed later is not
        // seen by this instance.
        fragment.handlePinInput(code, otpView, descView, expectedCode);
        return Z4.u_2.a;
    }

    public final PinEntryFragment fragment;
    public final OtpView otpView;
    public final TextView descView;
    public final String expectedCode;

    public OtpCompleteAction(final PinEntryFragment fragment, final OtpView otpView, final TextView descView, final String expectedCode) {
        super(1);
        this.fragment = fragment;
        this.otpView = otpView;
        this.descView = descView;
        this.expectedCode = expectedCode;
    }
}
