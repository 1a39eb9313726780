/*
 * Counts down for one guided action of a PaymentFragment, rewriting its text each second and
 * setting its final state at the end; PaymentFragment.startCountdown creates and starts it.
 */
package app.payment;

import android.os.CountDownTimer;

import androidx.leanback.widget.b0_2;

public final class CardCountdownTimer extends CountDownTimer {
    public final b0_2 action;
    public final PaymentFragment fragment;

    public CardCountdownTimer(long millisInFuture, b0_2 action, PaymentFragment fragment) {
        // The 1000 ms interval makes onTick run about once a second.
        super(millisInFuture, 1000L);
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onFinish() {
        final PaymentFragment fragment = this.fragment;
        final String text = fragment.u(2131952484);
        final b0_2 action = this.action;
        action.c = text;
        // These are the same settings startCountdown applies when the wait is zero or less.
        action.f(true);
        action.g(32, 32);
        fragment.m0(fragment.actionIndex);
    }

    @Override
    public final void onTick(final long millisUntilFinished) {
        // Whole seconds left, rounded down: 45900 ms gives 45.
        final Object[] args = {(int) (millisUntilFinished / 1000L)};
        final PaymentFragment fragment = this.fragment;
        final String text = fragment.v(2131951784, args);
        final b0_2 action = this.action;
        action.c = text;
        action.g(0, 16);
        action.g(0, 32);
        fragment.m0(fragment.actionIndex);
    }
}
