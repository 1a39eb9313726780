/*
 * Builds a guided step with one text input and a submit button. Its guidance breadcrumb adds a
 * value that is computed lazily, once. onCreateActions creates both actions and keeps the input in
 * inputAction. onGuidedActionClicked reads the input back and trims it. If the result is empty it
 * shows a toast; otherwise it switches to loading and passes the value, this step and the activity
 * to an AuthResultHandler. While the loading flag is set, clicks on the button are ignored.
 */
package app.account.steps;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.leanback.widget.b0_2;


import java.util.ArrayList;

import androidx.leanback.widget.GuidanceStylist.Guidance;
import kotlin.Lazy;
import kotlin.LazyKt;
import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.auth.AuthRepository;
import y5.B_2;

public final class PhoneEntryStep extends HiltPlaybackFragment {
    /**
     * Set by onCreateActions to the input action. While it is null, a click reads the entry as "".
     */
    public b0_2 inputAction;
    /**
     * True once a value has been submitted. The click handler returns at once while it holds,
     * which stops duplicate requests.
     */
    public boolean loading;
    public AuthRepository authRepository;
    /**
     * Created in the constructor from a LazyInitializer given 1 and this step. LazyKt.lazy runs
     * the initializer on the first getValue and then reuses the result.
     */
    public final Lazy lazySuffix;

    public PhoneEntryStep() {
        LazyInitializer initializer = new LazyInitializer(1, this);
        this.lazySuffix = LazyKt.lazy(initializer);
    }

    /**
     * Stores the flag, then relabels the action that findAction(0L) returns and passes the
     * opposite of the flag to its f. The list is notified only when indexOfAction returns a real
     * position, and nothing but the flag changes if the action is missing.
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
        String title = getString(2131951783);
        // The input starts with an empty d and a null h, so an untouched field reads back as ""
        // and gets the toast.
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
        action.m = 1;
        action.f = 112;
        action.n = 0;
        action.o = null;
        this.inputAction = action;
        arrayList.add(action);
        String title2 = getString(2131952451);
        // The button is the only action with a = 0, which is what the click handler checks for. It
        // starts with the same label resource that setLoading(false) restores.
        b0_2 action2 = new b0_2(0);
        action2.a = 0;
        action2.c = title2;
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
        arrayList.add(action2);
    }

    @Override
    public final Guidance onCreateGuidance() {
        String title = getString(2131952154);
        // Joins a resource string and the lazy value with a single space. The first time guidance
        // is built, this read runs the initializer, and the result is cast to String.
        String breadcrumb = getString(2131952152) + " " + (String) this.lazySuffix.getValue();
        String description = getString(2131952543);
        ColorDrawable icon = new ColorDrawable(0);
        return new Guidance(title, breadcrumb, description, icon);
    }

    @Override
    public final void onGuidedActionClicked(b0_2 action) {
        Intrinsics.checkNotNullParameter(action, "action");
        // Only the a = 0 button submits. Input clicks, clicks while loading and clicks without an
        // activity do nothing.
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
                    // Surrounding spaces are removed, so "  901  " is submitted as "901" and input
                    // of only spaces counts as empty.
                    String phone = text != null ? StringsKt.trim(text.toString()).toString() : "";
                    if (TextUtils.isEmpty(phone)) {
                        Toast.makeText(context1, getString(2131951920), Toast.LENGTH_SHORT).show();
                    } else {
                        // Loading is turned on before the handler is passed to B_2.p, which
                        // relabels the button and blocks further clicks right away.
                        setLoading(true);
                        B_2.p(androidx.lifecycle.M_2.b(this), null, new AuthResultHandler(this, phone, context1, null), 3);
                    }
                }
            }
        }
    }
}
