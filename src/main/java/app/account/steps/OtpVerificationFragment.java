/*
 * Builds a code field and a submit action, keeping the field in codeAction so that clicks can read
 * it. On submit it sets the loading state and starts ConfirmCodeTask, which clears that state once
 * the repository answers.
 */
package app.account.steps;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.leanback.widget.GuidanceStylist.Guidance;
import androidx.leanback.widget.b0_2;

import app.auth.AuthRepository;

import java.util.ArrayList;

import uz.nirvanatv.app.R;

/**
 * The code step: reads the code sent to the login in the "email" argument (action id 1) and
 * confirms it with the submit action (id 0).
 */
public final class OtpVerificationFragment extends HiltRowsFragment {
    public AuthRepository authRepository;
    public b0_2 codeAction;
    public boolean loading;

    /**
     * Empty when there are no arguments or no "email" key.
     */
    public final String getLogin() {
        return getArguments() == null ? "" : getArguments().getString("email", "");
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
        // Without an action 0 in the list, only the flag changes.
        b0_2 action = findAction(0L);
        if (action != null) {
            action.c = getString(loading ? R.string.loading : R.string.submit);
            action.f(!loading);
            notifyActionChanged(indexOfAction(0L));
        }
    }

    @Override
    public final void onCreateActions(ArrayList actions) {
        codeAction = new b0_2(0L);
        codeAction.a = 1L;
        codeAction.c = getString(R.string.label_otp_info);
        // Starts as an empty string, so while h is null the click handler reads no code.
        codeAction.d = "";
        codeAction.i = 2;
        codeAction.j = 524289;
        codeAction.k = 524289;
        codeAction.l = 1;
        codeAction.m = 2;
        codeAction.f = 112;
        actions.add(codeAction);
        b0_2 submit = new b0_2(0L);
        submit.a = 0L;
        submit.c = getString(R.string.submit);
        submit.j = 524289;
        submit.k = 524289;
        submit.l = 1;
        submit.m = 1;
        submit.f = 112;
        actions.add(submit);
    }

    @Override
    public final Guidance onCreateGuidance() {
        return new Guidance(getString(R.string.title_enter_verification_code), getLogin(), getString(R.string.breadcrumb_sign_in), null);
    }

    @Override
    public final void onGuidedActionClicked(b0_2 action) {
        // Clicks on the code field, repeat submits while a request runs, and clicks after the
        // fragment is detached do nothing.
        if (action.a != 0L || loading || getActivity() == null) {
            return;
        }
        CharSequence text = codeAction.h != null ? codeAction.h : codeAction.d;
        // Surrounding blanks are dropped, so " 4821 " is sent as "4821"; a blank entry shows a
        // toast and sends nothing.
        String code = text == null ? "" : text.toString().trim();
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(getActivity(), R.string.label_otp_info, Toast.LENGTH_SHORT).show();
            return;
        }
        // Set before the task starts, so a second submit is stopped by the loading check.
        setLoading(true);
        y5.B_2.p(androidx.lifecycle.M_2.b(this), null, new ConfirmCodeTask(this, getLogin(), code), 3);
    }
}
