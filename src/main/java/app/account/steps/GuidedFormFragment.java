/*
 * Shows a guided form of two text rows and a submit row, and handles the submit press. r0 reads
 * the first two rows by position and normalizes the first with PhoneNormalizer. If either value is
 * empty it shows a toast and stops; otherwise it calls setSaving(true) and passes both values to
 * an EmailLoginResultHandler through B_2.p. The saving flag, shared by setSaving and r0, makes
 * presses during a save return early.
 */
package app.account.steps;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.leanback.widget.b0_2;
import androidx.lifecycle.M_2;

import java.util.ArrayList;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.GuidanceStylist.Guidance;
import app.phone.PhoneNormalizer;
import app.auth.AuthRepository;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import y5.B_2;

public final class GuidedFormFragment extends HiltDetailsFragment {
    /**
     * Set by the HiltDetailsFragment base when the fragment first attaches.
     */
    public AuthRepository sessionStore;
    public boolean saving;

    // Reads the trimmed description text of the action row at the given position.
    public final String getTextAt(int index) {
        // Returns "" rather than null when the grid, the child view or its text view is missing,
        // so callers can pass the result straight to TextUtils.isEmpty. The index is a child-view
        // position, so it matches an action only while the rows keep the order n0 adds them.
        View childAt;
        ViewGroup viewGroup = getGuidedActionsStylist().getActionsGridView();
        if (viewGroup == null) {
            childAt = null;
        } else {
            childAt = viewGroup.getChildAt(index);
        }
        TextView textView = childAt == null ? null : (TextView) childAt.findViewById(2131427831);
        if (textView == null) {
            return "";
        }
        CharSequence text = textView.getText();
        String obj = text == null ? null : text.toString();
        return obj == null ? "" : StringsKt.trim(obj).toString();
    }

    /**
     * The flag is stored before the row lookup, so r0's guard applies even when h0(0L) returns
     * null and no row is updated; m0 runs only for a non-negative i0(0L).
     */
    public final void setSaving(boolean saving) {
        this.saving = saving;
        b0_2 action = h0(0L);
        if (action != null) {
            int position = i0(0L);
            action.c = u(saving ? 2131952147 : 2131952451);
            action.f(!saving);
            if (position >= 0) {
                m0(position);
            }
        }
    }

    @Override
    public final void n0(ArrayList actions) {
        // Rows are added in the order r0 relies on: the first, at position 0, is read as the
        // phone; the second, at 1, as the other value; the submit row comes last.
        Y();
        String firstTitle = u(2131952632);
        b0_2 firstAction = new b0_2(0L);
        firstAction.a = 1L;
        firstAction.c = firstTitle;
        firstAction.g = null;
        firstAction.d = "";
        firstAction.h = null;
        firstAction.b = null;
        firstAction.i = 2;
        firstAction.j = 524289;
        firstAction.k = 524289;
        firstAction.l = 1;
        firstAction.m = 33;
        firstAction.f = 112;
        firstAction.n = 0;
        firstAction.o = null;
        actions.add(firstAction);
        String secondTitle = u(2131952634);
        b0_2 secondAction = new b0_2(0L);
        secondAction.a = 2L;
        secondAction.c = secondTitle;
        secondAction.g = null;
        secondAction.d = "";
        secondAction.h = null;
        secondAction.b = null;
        secondAction.i = 2;
        secondAction.j = 524289;
        secondAction.k = 524289;
        secondAction.l = 1;
        secondAction.m = 129;
        secondAction.f = 112;
        secondAction.n = 0;
        secondAction.o = null;
        actions.add(secondAction);
        String submitTitle = u(2131952451);
        b0_2 submitAction = new b0_2(0L);
        // This 0 is the value r0 tests for a submit press and the value setSaving passes to h0 and
        // i0.
        submitAction.a = 0L;
        submitAction.c = submitTitle;
        submitAction.g = null;
        submitAction.d = null;
        submitAction.h = null;
        submitAction.b = null;
        submitAction.i = 0;
        submitAction.j = 524289;
        submitAction.k = 524289;
        submitAction.l = 1;
        submitAction.m = 1;
        submitAction.f = 112;
        submitAction.n = 0;
        submitAction.o = null;
        actions.add(submitAction);
    }

    @Override
    public final Guidance q0() {
        // The first string id is reused by r0 as the toast when both fields are empty;
        // ColorDrawable(0) is a fully transparent colour.
        return new Guidance(u(2131952153), u(2131952151), u(2131952542), new ColorDrawable(0));
    }

    @Override
    public final void r0(b0_2 action) {
        if (action.a != 0L || saving) {
            return;
        }

        FragmentActivity ctx = o();
        if (ctx == null) {
            return;
        }

        Regex pattern = PhoneNormalizer.PHONE_PATTERN;
        String raw = getTextAt(0);
        String phone = PhoneNormalizer.normalize(raw);
        String usernameOrEmail = getTextAt(1);

        // The combined check runs first so two empty rows give a single message; for example, a
        // normalized phone of "" with "x" in the second row reaches the next check and shows its
        // toast.
        if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(usernameOrEmail)) {
            Toast.makeText(ctx, u(2131952153), Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(ctx, u(2131951924), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(usernameOrEmail)) {
            Toast.makeText(ctx, u(2131951931), Toast.LENGTH_SHORT).show();
            return;
        }

        // From here every press returns at r0's first check, since saving is now true.
        setSaving(true);

        B_2.p(M_2.b(this), null, new EmailLoginResultHandler(this, phone, usernameOrEmail, ctx, null), 3);
    }
}
