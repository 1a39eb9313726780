/*
 * Two guided actions are built in onCreateActions and matched by their a field in
 * onGuidedActionClicked, which hands a new PhoneEntryStep or GuidedFormFragment to I_2.e0 with the
 * parent fragment manager.
 */
package app.account.steps;

import androidx.leanback.app.I_2;
import androidx.leanback.widget.GuidanceStylist.Guidance;
import androidx.leanback.widget.b0_2;

import java.util.ArrayList;

import uz.nirvanatv.app.R;

/** Sign in with an account: by phone (a code is sent, action id 1) or by login and password (id 2). */
public final class JoinStep extends I_2 {
    @Override
    public final void onCreateActions(ArrayList actions) {
        // Both actions are built the same way and differ only in a and title; their a values must
        // match the ones tested on click.
        b0_2 phone = new b0_2(0L);
        phone.a = 1L;
        phone.c = getString(R.string.phone_login_title);
        phone.f = 112;
        actions.add(phone);
        b0_2 login = new b0_2(0L);
        login.a = 2L;
        login.c = getString(R.string.login_title);
        login.f = 112;
        actions.add(login);
    }

    @Override
    public final Guidance onCreateGuidance() {
        return new Guidance(getString(R.string.title_signIn), getString(R.string.subtitle_signIn), getString(R.string.breadcrumb_sign_in), null);
    }

    @Override
    public final void onGuidedActionClicked(b0_2 action) {
        // Any other a value is ignored.
        if (action.a == 1L) {
            I_2.e0(getParentFragmentManager(), new PhoneEntryStep());
        } else if (action.a == 2L) {
            I_2.e0(getParentFragmentManager(), new GuidedFormFragment());
        }
    }
}
