package app.payment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import actions.ConfirmActionsPresenter;
import androidx.leanback.widget.b0_2;
import androidx.leanback.widget.o0_2;
import androidx.lifecycle.M_2;
import repository.BillingRepository;

import java.io.Serializable;
import java.util.ArrayList;

public final class PaymentFragment extends InjectedConfirmFragment {
    /**
     * -1 until n0 runs; after that, the list position of action 0, which is passed to m0 whenever
     * that action changes.
     */
    public int actionIndex = -1;
    public int amount;
    public int cardId;

    public String phoneNumber;
    public boolean saveCard = true;
    public CountDownTimer timer;
    public BillingRepository viewModel;
    /**
     * Countdown length; zero or less makes startCountdown skip the timer.
     */
    public long waitMillis;

    public PaymentFragment() {
    }

    public final void startCountdown(long millis) {
        // Cancelling first means repeated calls, one per Q, never leave two timers rewriting the
        // same action.
        CountDownTimer running = this.timer;
        if (running != null) {
            running.cancel();
        }
        b0_2 action = h0(0L);
        // Before action 0 exists there is nothing to count down, and no timer starts.
        if (action == null) {
            return;
        }
        // Example: a wait of 0 puts action 0 straight into the state CardCountdownTimer.onFinish
        // would set, with no ticking.
        if (millis <= 0) {
            String text = u(2131952484);
            action.c = text;
            action.f(true);
            action.g(32, 32);
            m0(this.actionIndex);
            return;
        }
        action.g(0, 16);
        action.g(0, 32);
        m0(this.actionIndex);
        this.timer = new CardCountdownTimer(millis, action, this).start();
    }

    @Override
    public final void G(Bundle bundle) {
        super.G(bundle);
        Bundle args = this.s;
        if (args != null) {
            this.cardId = args.getInt("arg_card_id");
            this.amount = args.getInt("arg_amount");
            // Without the key saveCard stays true; cardId and amount become 0 through getInt.
            this.saveCard = args.getBoolean("arg_save_card", true);
            this.phoneNumber = args.getString("arg_phone");
            Serializable serializable = args.getSerializable("arg_wait_ms");
            // Only a Long is accepted: an Integer 30000 under arg_wait_ms gives 0, so no countdown
            // runs.
            this.waitMillis = (serializable instanceof Long) ? ((Number) serializable).longValue() : 0L;
        }
    }

    @Override
    public final void I() {
        CountDownTimer running = this.timer;
        if (running != null) {
            running.cancel();
        }
        // Dropping the reference after cancelling leaves no timer for a later startCountdown to
        // stop.
        this.timer = null;
        this.P = true;
    }

    @Override
    public final void Q() {
        this.P = true;
        // Each Q restarts from the full waitMillis, not from the time that was left.
        startCountdown(this.waitMillis);
        TextView guidanceDescription = getGuidanceStylist().getTitleView();
        if (guidanceDescription != null) {
            String phone = this.phoneNumber;
            if (phone == null) {
                // A null phone shows as empty text, the same fallback q0 uses.
                phone = "";
            }
            guidanceDescription.setText(phone);
        }
    }

    @Override
    public final void n0(ArrayList arrayList) {
        b0_2 action;
        Y();
        String title = u(2131951783);
        (action = new b0_2(0L)).a = 1L;
        action.c = title;
        action.g = null;
        action.d = null;
        action.h = null;
        action.b = null;
        action.i = 2;
        action.j = 524289;
        action.k = 524289;
        action.l = 1;
        action.m = 2;
        action.f = 112;
        action.n = 0;
        action.o = null;
        arrayList.add(action);
        // The size after the first add is the position the id-0 action takes next; with an empty
        // list that is 1.
        this.actionIndex = arrayList.size();
        action = new b0_2(0L);
        action.a = 0L;
        // Empty at first; startCountdown and CardCountdownTimer give this action its text.
        action.c = "";
        action.g = null;
        action.d = null;
        action.h = null;
        action.b = null;
        action.i = 0;
        action.j = 524289;
        action.k = 524289;
        action.l = 1;
        action.m = 1;
        action.f = 64;
        action.n = 0;
        action.o = null;
        arrayList.add(action);
    }

    @Override
    public final o0_2 o0() {
        return new ConfirmActionsPresenter();
    }

    @Override
    public final void p0(ArrayList arrayList) {
        Y();
        String title = u(2131952383);
        // Ids 2 and 3 are handled in r0. Id 2 submits the entered code, and id 3 pops the step.
        b0_2 action = new b0_2(0L);
        action.a = 2L;
        action.c = title;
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
        arrayList.add(action);
        String closeTitle = u(2131951746);
        action = new b0_2(0L);
        action.a = 3L;
        action.c = closeTitle;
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
        arrayList.add(action);
    }

    @Override
    public final A0.q_2 q0() {
        String title = this.phoneNumber;
        if (title == null) {
            title = "";
        }
        String description = u(2131952082);
        String breadcrumb = u(2131951809);
        return new A0.q_2(title, description, breadcrumb, new ColorDrawable(0), 9);
    }

    @Override
    public final void r0(final b0_2 action) {
        final long id = action.a;
        // Action 0 acts only when h0(0L) returns it and its c() is true; otherwise the click is
        // ignored.
        if (id == 0L) {
            Context context = Y();
            final b0_2 codeAction = this.h0(0L);
            if (codeAction != null) {
                if (codeAction.c()) {
                    // The flags are reset and the row refreshed before AddCardFlow starts.
                    codeAction.g(0, 16);
                    codeAction.g(0, 32);
                    this.m0(this.actionIndex);
                    y5.B_2.p(M_2.b(this), null, new AddCardFlow(this, context, codeAction, null), 3);
                    return;
                }
            }
        } else {
            if (id == 2L) {
                Context context = Y();
                // The entered text comes from action 1's d field; a missing action or null text
                // ends as an empty code.
                final b0_2 inputAction = this.h0(1L);
                String trimmedInput;
                if (inputAction != null) {
                    final CharSequence entered = inputAction.d;
                    String text;
                    if (entered != null) {
                        text = entered.toString();
                    } else {
                        text = null;
                    }
                    String trim = null;
                    if (text != null) {
                        // The text is passed through w5.f_2.w0 before it is checked and sent.
                        trim = w5.f_2.w0(text).toString();
                    }
                    trimmedInput = trim;
                } else {
                    trimmedInput = null;
                }
                String code;
                if (trimmedInput != null) {
                    code = trimmedInput;
                } else {
                    code = "";
                }
                // An empty code shows a toast (duration 1 is Toast.LENGTH_LONG) and starts no
                // payment.
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(context, u(2131951920), 1).show();
                    return;
                }

                y5.B_2.p(M_2.b(this), null, new SavedCardPaymentFlow(context, this, code, null), 3);
                return;
            }

            if (id == 3L) {
                // Goes back by popping the fragment back stack returned by s().
                this.s().popBackStack();
            }
        }
    }

    @Override
    public final void t0(b0_2 action) {
        // Edited actions need no handling on this screen.
    }
}
