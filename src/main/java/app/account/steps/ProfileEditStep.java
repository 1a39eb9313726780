/*
 * Builds a guided form with five text inputs and a submit button, and checks the inputs before
 * passing them on. getActionText reads and trims any action that findAction returns. On submit,
 * the values for 3, 1 and 2 must be non-empty, and 1 is normalized with PhoneNormalizer. Value 5
 * is read only when normalized 1 fails PHONE_PATTERN, and 4 becomes an optional integer. A valid
 * form switches to loading and goes to a RegisterResultHandler; the loading flag blocks further
 * submits.
 */
package app.account.steps;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.leanback.widget.b0_2;

import java.util.ArrayList;

import androidx.leanback.widget.GuidanceStylist.Guidance;
import app.phone.PhoneNormalizer;
import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import app.auth.AuthRepository;
import y5.B_2;

public final class ProfileEditStep extends HiltFragment {
    public boolean loading;
    public AuthRepository authRepository;

    /**
     * Returns the h text of the found action, falling back to d, trimmed. It returns "" when no
     * action is found or both are null. For example, an h of "  Ann " gives "Ann".
     */
    public final String getActionText(long id) {
        b0_2 action = findAction(id);
        if (action == null) {
            return "";
        }
        CharSequence m = action.h;
        if (m == null) {
            m = action.d;
        }
        return (m == null || StringsKt.trim(m.toString()).toString() == null) ? "" : StringsKt.trim(m.toString()).toString();
    }

    /**
     * Stores the flag and relabels the action that findAction(0L) returns, passing the opposite of
     * the flag to its f. The list is notified only when indexOfAction finds a position.
     */
    public final void setLoading(boolean loading) {
        this.loading = loading;
        b0_2 action = findAction(0L);
        if (action != null) {
            int actionPosition = indexOfAction(0L);
            action.c = getString(loading ? 2131952147 : 2131952451);
            action.f(!loading);
            if (actionPosition >= 0) {
                notifyActionChanged(actionPosition);
                return;
            }
            return;
        }
    }

    @Override
    public final void onCreateActions(ArrayList arrayList) {
        requireContext();
        String title = getString(2131952633);
        // Every input starts with an empty d and a null h, so an untouched field reads back as "".
        // The five inputs share every setting except their a value, their title and their m value
        // (1, 33, 3, 129 or 2).
        b0_2 action = new b0_2(0);
        action.a = 3;
        action.c = title;
        action.g = null;
        action.d = "";
        action.h = null;
        action.b = null;
        action.i = 2;
        action.j = 524289;
        action.k = 524289;
        action.l = 1;
        action.m = 1;
        action.f = 112;
        action.n = 0;
        action.o = null;
        arrayList.add(action);
        String title2 = getString(2131952632);
        b0_2 action2 = new b0_2(0);
        action2.a = 1;
        action2.c = title2;
        action2.g = null;
        action2.d = "";
        action2.h = null;
        action2.b = null;
        action2.i = 2;
        action2.j = 524289;
        action2.k = 524289;
        action2.l = 1;
        action2.m = 33;
        action2.f = 112;
        action2.n = 0;
        action2.o = null;
        arrayList.add(action2);
        String title3 = getString(2131952635);
        b0_2 action3 = new b0_2(0);
        action3.a = 5;
        action3.c = title3;
        action3.g = null;
        action3.d = "";
        action3.h = null;
        action3.b = null;
        action3.i = 2;
        action3.j = 524289;
        action3.k = 524289;
        action3.l = 1;
        action3.m = 3;
        action3.f = 112;
        action3.n = 0;
        action3.o = null;
        arrayList.add(action3);
        String title4 = getString(2131952634);
        b0_2 action4 = new b0_2(0);
        action4.a = 2;
        action4.c = title4;
        action4.g = null;
        action4.d = "";
        action4.h = null;
        action4.b = null;
        action4.i = 2;
        action4.j = 524289;
        action4.k = 524289;
        action4.l = 1;
        action4.m = 129;
        action4.f = 112;
        action4.n = 0;
        action4.o = null;
        arrayList.add(action4);
        String title5 = getString(2131952457);
        b0_2 action5 = new b0_2(0);
        action5.a = 4;
        action5.c = title5;
        action5.g = null;
        action5.d = "";
        action5.h = null;
        action5.b = null;
        action5.i = 2;
        action5.j = 524289;
        action5.k = 524289;
        action5.l = 1;
        action5.m = 2;
        action5.f = 112;
        action5.n = 0;
        action5.o = null;
        arrayList.add(action5);
        String title6 = getString(2131952451);
        b0_2 action6 = new b0_2(0);
        // This last action is the only one with a = 0 and the only one with i = 0. The click
        // handler submits on it.
        action6.a = 0;
        action6.c = title6;
        action6.g = null;
        action6.d = null;
        action6.h = null;
        action6.b = null;
        action6.i = 0;
        action6.j = 524289;
        action6.k = 524289;
        action6.l = 1;
        action6.m = 1;
        action6.f = 112;
        action6.n = 0;
        action6.o = null;
        arrayList.add(action6);
    }

    @Override
    public final Guidance onCreateGuidance() {
        return new Guidance(getString(2131952458), getString(2131952459), getString(2131952542), new ColorDrawable(0));
    }

    @Override
    public final void onGuidedActionClicked(b0_2 action) {
        Intrinsics.checkNotNullParameter(action, "action");
        // Only the a = 0 button submits. Other clicks, clicks while loading and clicks without an
        // activity return without any effect.
        if (action.a == 0) {
            if (!this.loading) {
                FragmentActivity context1 = getActivityContext();
                if (context1 != null) {
                    String name = getActionText(3L);
                    Regex phonePattern = PhoneNormalizer.PHONE_PATTERN;
                    // The login is normalized here, and normalized again before the pattern test
                    // below.
                    String login = PhoneNormalizer.normalize(getActionText(1L));
                    String password = getActionText(2L);
                    // Value 4 is optional: toIntOrNull turns empty or non-numeric text into null,
                    // and "42" into 42. It is never checked, and its result does not stop a
                    // submit.
                    Integer number = StringsKt.toIntOrNull(getActionText(4L));
                    // If any of the three required values is empty, the code skips to the toast at
                    // the end, and loading stays off.
                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(login) && !TextUtils.isEmpty(password)) {
                        Regex pattern = PhoneNormalizer.PHONE_PATTERN;
                        String phone;
                        // the separate phone field is only read when the login does not match the pattern
                        if (pattern.matches(PhoneNormalizer.normalize(login))) {
                            phone = null;
                        } else {
                            phone = PhoneNormalizer.normalize(getActionText(5L));
                        }
                        // phone is null exactly when the login matched the pattern, so this test
                        // applies only to the fallback field. If that field still fails the
                        // pattern after normalization, a toast is shown and the submit stops
                        // without turning loading on.
                        if (phone != null && !pattern.matches(PhoneNormalizer.normalize(phone))) {
                            Toast.makeText(context1, getString(2131952618), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        setLoading(true);
                        // Passes on the name, the normalized login, the password, the normalized
                        // fallback phone or null, the optional number and the activity.
                        B_2.p(androidx.lifecycle.M_2.b(this), null, new RegisterResultHandler(this, name, login, password, phone, number, context1, null), 3);
                        return;
                    }
                    Toast.makeText(context1, getString(2131951915), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
