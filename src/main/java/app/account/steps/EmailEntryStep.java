/*
 * Builds a guided step with one text input and a submit button, then checks and submits what was
 * typed. onCreateActions creates both actions and keeps the input in inputAction.
 * onGuidedActionClicked reads the input back and trims it. If the result is empty it shows a
 * toast; otherwise it switches to loading and passes the value, this step and the activity to an
 * OtpRequestContinuation. While the loading flag is set, clicks on the button do nothing.
 */
package app.account.steps;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.leanback.widget.b0_2;

import java.util.ArrayList;

import androidx.leanback.widget.GuidanceStylist.Guidance;
import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.auth.AuthRepository;
import y5.B_2;

public final class EmailEntryStep extends HiltSearchFragment {
    /**
     * Set by onCreateActions to the first action it builds. While it is null, the click handler
     * reads no text and treats the entry as an empty string.
     */
    public b0_2 inputAction;
    /**
     * True from the moment a value is submitted. onGuidedActionClicked returns at once while it
     * holds, so a second request cannot start until the flag is cleared.
     */
    public boolean loading;
    public AuthRepository authRepository;

    /**
     * Stores the flag and updates the action that findAction(0L) returns. Its c label switches
     * between two string resources, and f receives the opposite of the flag. The list is told of
     * the change only when indexOfAction finds a position. If the action is missing, nothing but
     * the flag changes.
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
        String title = getString(2131952632);
        // The input starts with an empty d and a null h. Before any edit, the click handler falls
        // back to that empty d, which trims to "" and triggers the toast.
        b0_2 action = new b0_2(0);
        action.a = 1;
        action.c = title;
        action.g = null;
        action.d = "";
        action.h = null;
        action.b = null;
        action.i = 2;
        action.j = 524289;
        action.k = 524289;
        action.l = 1;
        action.m = 33;
        action.f = 112;
        action.n = 0;
        action.o = null;
        this.inputAction = action;
        arrayList.add(action);
        String title2 = getString(2131952451);
        // The button is the only action with a = 0, the value the click handler reacts to. Its
        // first label uses the same resource that setLoading(false) puts back.
        b0_2 action3 = new b0_2(0);
        action3.a = 0;
        action3.c = title2;
        action3.g = null;
        action3.d = null;
        action3.h = null;
        action3.b = null;
        action3.i = 0;
        action3.j = 524289;
        action3.k = 524289;
        action3.l = 1;
        action3.m = 1;
        action3.f = 112;
        action3.n = 0;
        action3.o = null;
        arrayList.add(action3);
    }

    @Override
    public final Guidance onCreateGuidance() {
        return new Guidance(getString(2131952374), getString(2131952486), getString(2131952541), new ColorDrawable(0));
    }

    @Override
    public final void onGuidedActionClicked(b0_2 action) {
        Intrinsics.checkNotNullParameter(action, "action");
        // Only the a = 0 button submits. Clicks on the input, clicks while loading and clicks
        // without an activity all fall through with no effect.
        if (action.a == 0) {
            if (!this.loading) {
                FragmentActivity context1 = getActivityContext();
                if (context1 != null) {
                    b0_2 action2 = this.inputAction;
                    // the edited text wins over the description
                    CharSequence text = action2 != null ? action2.h : null;
                    if (text == null && action2 != null) {
                        text = action2.d;
                    }
                    // Trimming makes input of only spaces count as empty. A typed "  a@b  " is
                    // submitted as "a@b".
                    String itemTitle = text != null ? StringsKt.trim(text.toString()).toString() : "";
                    if (TextUtils.isEmpty(itemTitle)) {
                        Toast.makeText(context1, getString(2131951924), Toast.LENGTH_SHORT).show();
                    } else {
                        // The loading state is set before the request is handed to B_2.p. This way
                        // the button relabels and further clicks are blocked even before the
                        // request does anything.
                        setLoading(true);
                        B_2.p(androidx.lifecycle.M_2.b(this), null, new OtpRequestContinuation(this, itemTitle, context1, null), 3);
                    }
                }
            }
        }
    }
}
