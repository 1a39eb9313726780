/*
 * One-argument callback whose kind decides what its three Object fields hold. Kind 0 checks a code
 * against the stored PIN for PinDeleteFragment and starts ProfileLoadTask on a match. Kind 1 runs
 * an enter-then-repeat flow for OtpVerificationFragment. Any other kind receives a Throwable and
 * unregisters a pre-draw listener. Every path returns Z4.u_2.a.
 */
package app.profile;

import android.view.ViewTreeObserver;
import android.widget.TextView;
import android.widget.Toast;

import uz.nirvanatv.app.util.OtpView;

public final class PinCompleteAction extends o5.i implements n5.l_2 {
    @Override
    public final Object invoke(Object object) {
        switch (kind) {
            case 0: {
                String code = (String) object;
                o5.h_2.e(code, "code");
                // In kind 0, owner holds the expected PIN string, extra the PinDeleteFragment and
                // view the OtpView, matching how PinDeleteFragment constructs it. A null expected
                // PIN makes equals false, so the mismatch path runs.
                if (code.equals((String) owner)) {
                    final PinDeleteFragment fragment = (PinDeleteFragment) extra;
                    fragment.getClass();
                    final ProfileLoadTask profileLoadTask = new ProfileLoadTask(fragment, null);
                    y5.B_2.p(fragment.scope, null, profileLoadTask, 3);
                    break;
                }
                // On a mismatch a short toast is shown and the field is cleared, so the user can
                // enter the code again.
                Toast.makeText(((PinDeleteFragment) extra).Y(), 2131952619, 0).show();
                ((OtpView) view).setText("");
                break;
            }
            case 1: {
                String code = (String) object;
                o5.h_2.e(code, "code");
                final OtpVerificationFragment fragment = (OtpVerificationFragment) owner;
                // A null codeLabel marks the first entry. The code is remembered, the field is
                // cleared and the prompt switches to the repeat text.
                if (fragment.codeLabel == null) {
                    fragment.codeLabel = code;
                    ((OtpView) view).setText("");
                    ((TextView) extra).setText(fragment.u(2131951808));
                } else if (code.equals(fragment.codeLabel)) {
                    final D5.e_2 scope = fragment.scope;
                    final LoadProfileCoroutine loadProfileCoroutine = new LoadProfileCoroutine(fragment, code, null);
                    y5.B_2.p(scope, null, loadProfileCoroutine, 3);
                } else {
                    Toast.makeText(fragment.Y(), 2131952619, 0).show();
                    fragment.codeLabel = null;
                    ((OtpView) view).setText("");
                    ((TextView) extra).setText(fragment.u(2131951933));
                }
                break;
            }
            default: {
                Throwable th = (Throwable) object;
                final v2.j preDrawListener = (v2.j) view;
                final ViewTreeObserver viewTreeObserver = (ViewTreeObserver) extra;
                final v2.f_2 viewTarget = (v2.f_2) owner;
                viewTarget.getClass();
                // Removes the listener from the observer captured at registration while that
                // observer is alive. Once it is dead, removal goes through the view's current
                // observer instead, because calls on a dead ViewTreeObserver throw
                // IllegalStateException.
                if (viewTreeObserver.isAlive()) {
                    viewTreeObserver.removeOnPreDrawListener(preDrawListener);
                } else {
                    viewTarget.a_2.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
                }
                return Z4.u_2.a;
            }
        }
        return Z4.u_2.a;
    }

    public final int kind;
    public final Object extra;
    public final Object owner;
    public final Object view;

    /**
     * General constructor taking owner, extra, view and kind in that order; what each holds
     * depends on kind, as described in invoke.
     */
    public PinCompleteAction(final Object owner, final Object extra, final ViewTreeObserver.OnPreDrawListener view, final int kind) {
        super(1);
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
        this.view = view;
    }

    /**
     * Convenience constructor that fixes kind 1, with owner as the fragment, view as the OtpView
     * and extra as the prompt TextView.
     */
    public PinCompleteAction(final OtpVerificationFragment otpVerificationFragment, final OtpView otpView, final TextView textView) {
        super(1);
        this.kind = 1;
        this.owner = otpVerificationFragment;
        this.view = otpView;
        this.extra = textView;
    }
}
