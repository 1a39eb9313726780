/*
 * A guided-step form that collects a content order: a title, a year, a movie or serial choice and
 * a comment, plus two bottom actions. G seeds title from the "prefill_title" argument. n0 builds
 * actions with ids 1 to 5 and p0 adds ids 6 and 7. s0 and t0 both pass their action to
 * parseActionInput, which copies its text into the matching field. r0 acts by id: 3 and 4 set
 * orderKind, 6 reparses every action, checks title and year and hands the year to
 * FetchMovieCoroutine, and 7 calls j0.
 */
package app.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.Toast;

import androidx.leanback.widget.b0_2;
import androidx.lifecycle.M_2;

import app.profile2.ContentOrderRepository;

import java.util.ArrayList;
import java.util.Calendar;

import uz.nirvanatv.app.domain.model.ContentOrderKind;

import y5.B_2;

public final class ContentOrderStepFragment extends HiltGuidedStepFragment {

    /**
     * Set once by HiltGuidedStepFragment.injectIfNeeded from the app component's
     * orderServiceProvider.
     */
    public ContentOrderRepository orderRepository;

    /**
     * Filled by parseActionInput; birthYear holds digits only and may be empty.
     */
    public String title = "";
    public String birthYear = "";
    public String comment = "";
    public ContentOrderKind orderKind = ContentOrderKind.MOVIE;
    /**
     * Set to true once the id-6 checks pass, after which every later id-6 click in r0 returns at
     * once.
     */
    public boolean submitting;

    @Override
    public final void G(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Null arguments or a missing key leave title empty.
        String prefill = args != null ? args.getString("prefill_title") : null;
        this.title = prefill != null ? prefill : "";
        // The actions are built in super.G (the step's onCreate), so the title is read first.
        super.G(savedInstanceState);
    }

    @Override
    public final A0.q_2 q0() {
        // ColorDrawable(0) is fully transparent.
        return new A0.q_2(u(2131951812), u(2131951841), u(2131951838), new ColorDrawable(0), 9);
    }

    @Override
    public final void n0(ArrayList actions) {
        Y();
        String titleLabel = u(2131951830);
        String titleDesc = this.title;
        if (kotlin.text.StringsKt.isBlank(titleDesc)) {
            titleDesc = u(2131951830);
            o5.h_2.d(titleDesc, "getString(...)");
        }
        b0_2 titleAction = new b0_2(0L);
        titleAction.a = 1L;
        titleAction.c = titleLabel;
        titleAction.g = null;
        titleAction.d = titleDesc;
        titleAction.h = this.title;
        titleAction.b = null;
        titleAction.i = 2;
        titleAction.j = 0x00080001;
        titleAction.k = 0x00080001;
        titleAction.l = 1;
        titleAction.m = 1;
        titleAction.f = 0x00000070;
        titleAction.n = 0;
        titleAction.o = null;
        actions.add(titleAction);
        String yearLabel = u(2131951835);
        String yearDesc = u(2131951835);
        b0_2 yearAction = new b0_2(0L);
        yearAction.a = 2L;
        yearAction.c = yearLabel;
        yearAction.g = null;
        yearAction.d = yearDesc;
        yearAction.h = "";
        yearAction.b = null;
        yearAction.i = 2;
        yearAction.j = 0x00080001;
        yearAction.k = 0x00080001;
        yearAction.l = 1;
        yearAction.m = 2;
        yearAction.f = 0x00000070;
        yearAction.n = 0;
        yearAction.o = null;
        actions.add(yearAction);
        // Ids 3 and 4 carry no text; only r0 handles them, mapping them to MOVIE and SERIAL.
        String movieLabel = u(2131951819);
        b0_2 movieAction = new b0_2(0L);
        movieAction.a = 3L;
        movieAction.c = movieLabel;
        movieAction.g = null;
        movieAction.d = null;
        movieAction.h = null;
        movieAction.b = null;
        movieAction.i = 0;
        movieAction.j = 0x00080001;
        movieAction.k = 0x00080001;
        movieAction.l = 1;
        movieAction.m = 1;
        movieAction.f = 0x00000071;
        movieAction.n = 100;
        movieAction.o = null;
        actions.add(movieAction);
        String serialLabel = u(2131951820);
        b0_2 serialAction = new b0_2(0L);
        serialAction.a = 4L;
        serialAction.c = serialLabel;
        serialAction.g = null;
        serialAction.d = null;
        serialAction.h = null;
        serialAction.b = null;
        serialAction.i = 0;
        serialAction.j = 0x00080001;
        serialAction.k = 0x00080001;
        serialAction.l = 1;
        serialAction.m = 1;
        serialAction.f = 0x00000070;
        serialAction.n = 100;
        serialAction.o = null;
        actions.add(serialAction);
        String commentLabel = u(2131951811);
        b0_2 commentAction = new b0_2(0L);
        commentAction.a = 5L;
        commentAction.c = commentLabel;
        commentAction.g = null;
        commentAction.d = "";
        commentAction.h = "";
        commentAction.b = null;
        commentAction.i = 2;
        commentAction.j = 0x00080001;
        commentAction.k = 0x00080001;
        commentAction.l = 1;
        commentAction.m = 0x00020001;
        commentAction.f = 0x00000070;
        commentAction.n = 0;
        commentAction.o = null;
        actions.add(commentAction);
    }

    @Override
    public final void p0(ArrayList subActions) {
        Y();
        String sendLabel = u(2131952513);
        b0_2 sendAction = new b0_2(0L);
        sendAction.a = 6L;
        sendAction.c = sendLabel;
        sendAction.g = null;
        sendAction.d = null;
        sendAction.h = null;
        sendAction.b = null;
        sendAction.i = 0;
        sendAction.j = 0x00080001;
        sendAction.k = 0x00080001;
        sendAction.l = 1;
        sendAction.m = 1;
        sendAction.f = 0x00000070;
        sendAction.n = 0;
        sendAction.o = null;
        subActions.add(sendAction);
        Y();
        String cancelLabel = u(2131951746);
        b0_2 cancelAction = new b0_2(0L);
        cancelAction.a = 7L;
        cancelAction.c = cancelLabel;
        cancelAction.g = null;
        cancelAction.d = null;
        cancelAction.h = null;
        cancelAction.b = null;
        cancelAction.i = 0;
        cancelAction.j = 0x00080001;
        cancelAction.k = 0x00080001;
        cancelAction.l = 1;
        cancelAction.m = 1;
        cancelAction.f = 0x00000070;
        cancelAction.n = 0;
        cancelAction.o = null;
        subActions.add(cancelAction);
    }

    @Override
    public final void r0(b0_2 action) {
        o5.h_2.e(action, "action");
        long id = action.a;
        if (id == 3L) {
            this.orderKind = ContentOrderKind.MOVIE;
            return;
        }
        if (id == 4L) {
            this.orderKind = ContentOrderKind.SERIAL;
            return;
        }
        if (id == 6L) {
            if (this.submitting) {
                return;
            }
            // Every action is reparsed from a copy of getActions(), so title, birthYear and
            // comment match each field's current text even where no edit callback has reported it.
            ArrayList<b0_2> actions = new ArrayList(getActions());
            o5.h_2.d(actions, "getActions(...)");
            for (b0_2 item : actions) {
                parseActionInput(item);
            }
            // A title shorter than two characters after parsing, such as a single letter, shows an
            // error toast and stops the send.
            if (this.title.length() < 2) {
                String titleError = u(2131951829);
                o5.h_2.d(titleError, "getString(...)");
                showToast(titleError);
                return;
            }
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            Integer parsedYear = w5.m_2.K(this.birthYear);
            // The year must come back non-null from w5.m_2.K and lie between 1900 and currentYear
            // + 2 inclusive; otherwise the toast is formatted with those same two bounds.
            if (parsedYear != null && 1900 <= parsedYear.intValue() && parsedYear.intValue() <= currentYear + 2) {
                this.submitting = true;
                B_2.p(M_2.b(this), null, new FetchMovieCoroutine(this, parsedYear, null), 3);
                return;
            }
            String yearError = getString(2131951834, 1900, currentYear + 2);
            o5.h_2.d(yearError, "getString(...)");
            showToast(yearError);
            return;
        }
        if (id == 7L) {
            j0();
        }
    }

    @Override
    public final void s0(b0_2 action) {
        o5.h_2.e(action, "action");
        parseActionInput(action);
    }

    @Override
    public final void t0(b0_2 action) {
        o5.h_2.e(action, "action");
        parseActionInput(action);
    }

    /**
     * Reads the action's h text, falling back to d when h is null, passes it through w5.f_2.w0,
     * and stores it in the field chosen by the action's id. Null text becomes "", and ids other
     * than 1, 2 and 5 are ignored.
     */
    public final void parseActionInput(b0_2 action) {
        CharSequence editTitle = action.h;
        if (editTitle == null) {
            editTitle = action.d;
        }
        String rawText = editTitle != null ? w5.f_2.w0(editTitle.toString()).toString() : null;
        if (rawText == null) {
            rawText = "";
        }
        long id = action.a;
        if (id == 1L) {
            // The hint text shown in place of an empty title counts as no input.
            this.title = rawText.equals(u(2131951830)) ? "" : rawText;
            return;
        }
        if (id == 2L) {
            // Only digit characters survive, so "a7b3" becomes "73" and an all-letter entry
            // becomes the empty string.
            StringBuilder digits = new StringBuilder();
            int len = rawText.length();
            for (int i = 0; i < len; i++) {
                char c = rawText.charAt(i);
                if (Character.isDigit(c)) {
                    digits.append(c);
                }
            }
            String string = digits.toString();
            o5.h_2.d(string, "toString(...)");
            this.birthYear = string;
            return;
        }
        if (id == 5L) {
            // As with the title, text equal to the comment label string 2131951811 counts as
            // empty.
            this.comment = rawText.equals(u(2131951811)) ? "" : rawText;
        }
    }

    public final void showToast(String message) {
        // A fragment that is not added returns before Y() is reached; duration 1 is
        // Toast.LENGTH_LONG.
        if (!isAdded()) {
            return;
        }
        Toast.makeText(Y(), message, 1).show();
    }

    // Shows the message, reports RESULT_OK to the activity and closes the step.
    public final void finishWithMessage(int messageRes) {
        String message = u(messageRes);
        o5.h_2.d(message, "getString(...)");
        showToast(message);
        // When o() returns null no result is set, but j0 still runs.
        Activity activity = o();
        if (activity != null) {
            activity.setResult(-1, new Intent());
        }
        j0();
    }

    @Override
    public final int v0() {
        return 2132017505;
    }
}
