/*
 * Offers an account screen with two entries, a logout entry tagged 1 and a cancel entry tagged 0,
 * and acts on the chosen one. n0 builds the entries, q0 supplies the header texts with a fully
 * transparent ColorDrawable, and r0 dispatches on the value each entry was tagged with. Choosing 1
 * starts a LogoutHandler bound to this fragment. Choosing 0 finishes the host activity.
 */
package app.account.steps;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;

import androidx.leanback.widget.b0_2;

import app.auth.AuthRepository;

import java.util.ArrayList;

import uz.nirvanatv.app.R;

public final class AccountStepFragment extends HiltGridFragment {
    public AuthRepository authRepository;

    @Override
    public final void n0(ArrayList list) {
        Y();

        // The value assigned to a on each entry is what r0 later compares, so the two entries must
        // keep distinct values 1 and 0.
        String playlistsString = u(R.string.action_logout);
        b0_2 action = new b0_2(0L);
        action.a = 1L;
        action.c = playlistsString;
        action.g = null;
        action.d = null;
        action.h = null;
        action.b = null;
        action.i = 0;
        action.j = 524289;
        action.k = 524289;
        action.l = 1;
        action.m = 1;
        action.f = 112;
        action.n = 0;
        action.o = null;
        list.add(action);


        String playlistsString2 = u(R.string.action_cancel);
        b0_2 action2 = new b0_2(0L);
        action2.a = 0L;
        action2.c = playlistsString2;
        action2.g = null;
        action2.d = null;
        action2.h = null;
        action2.b = null;
        action2.i = 0;
        action2.j = 524289;
        action2.k = 524289;
        action2.l = 1;
        action2.m = 1;
        action2.f = 112;
        action2.n = 0;
        action2.o = null;
        list.add(action2);
    }

    @Override
    public final A0.q_2 q0() {
        String titleString = u(R.string.title_account);
        String descriptionString = "";
        return new A0.q_2(
                titleString, 
                descriptionString, 
                u(R.string.subtitle_account),
                new ColorDrawable(0),
                9);
    }

    @Override
    public final void r0(b0_2 action) {
        o5.h_2.e(action, "action");
        Activity activity = o();
        if (activity != null) {
            long actionId = action.a;
            // Nothing runs when o() returns null, or for any value other than 1 or 0.
            if (actionId == 1) {
                y5.B_2.p(androidx.lifecycle.M_2.b(this), null, new LogoutHandler(this, null), 3);
            } else if (actionId == 0) {
                activity.finish();
            }
        }
    }
}
