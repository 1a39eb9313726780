package app.account.steps;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;
import uz.nirvanatv.app.presentation.auth.QrLoginActivity;
import uz.nirvanatv.app.presentation.subscriptions.PaymentQrActivity;
import app.subscription.AddCardFragment;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import y5.B_2;

/**
 * One countdown class serves four screens, ticking once a second. The target's type must match
 * kind, or the casts in onTick and onFinish throw ClassCastException. Kinds 0 to 2 are built here:
 * the code-expiry screen of kind 3 is not in the build yet.
 */
public final class MultiModeCountDownTimer extends CountDownTimer {
    // 0: QR login, 1: resend button, 2: payment QR, 3: code expiry
    public final int kind;
    public final Object target;

    /**
     * Any kind other than 0, 1 or 2 takes the code-expiry branch.
     */
    public MultiModeCountDownTimer(int kind, long millisInFuture, Object target) {
        super(millisInFuture, 1000L);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFinish() {
        Object target = this.target;
        switch (kind) {
            case 0:
                QrLoginActivity qrLoginActivity = (QrLoginActivity) target;
                // 0 is Activity.RESULT_CANCELED: the code ran out without a login.
                qrLoginActivity.setResult(0);
                qrLoginActivity.finish();
                return;
            case 1:
                AddCardFragment addCardFragment = (AddCardFragment) target;
                View view = addCardFragment.resendButton;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resendButton");
                    throw null;
                }
                view.setEnabled(true);
                TextView textView = addCardFragment.resendButton;
                if (textView != null) {
                    textView.setText(addCardFragment.getString(2131952484));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("resendButton");
                    throw null;
                }
            case 2:
                int i = PaymentQrActivity.DEFAULT_VALUE;
                ((PaymentQrActivity) target).showErrorAndFinish("Время ожидания оплаты истекло");
                return;
            default:
                return;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        Object target = this.target;
        switch (kind) {
            case 0:
                Date date = new Date();
                QrLoginActivity qrLoginActivity = (QrLoginActivity) target;
                Date date2 = qrLoginActivity.lastRefreshTime;
                // poll the login status at most every 3 seconds
                if (date2 != null && date.getTime() - date2.getTime() >= 3000) {
                    // The stamp moves before the check is launched, which keeps checks 3 seconds
                    // apart. A null lastRefreshTime disables polling entirely.
                    qrLoginActivity.lastRefreshTime = date;
                    String token = qrLoginActivity.qrToken;
                    if (token != null) {
                        // A check that is still running is cancelled, so at most one poll per
                        // activity is in flight.
                        Job pollingJob = qrLoginActivity.pollingJob;
                        if (pollingJob != null) {
                            B_2.f(pollingJob);
                        }
                        CoroutineScope createScope = B_2.a(Dispatchers.getIO());
                        qrLoginActivity.pollingJob = B_2.p(createScope, null, new QrLoginTokenCheck(qrLoginActivity, token, null), 3);
                    }
                }
                // For example, 125400 ms left gives 125 seconds, shown as 02:05.
                long totalSeconds = millisUntilFinished / 1000;
                long secondsPerMinute = 60;
                long minutes = totalSeconds / secondsPerMinute;
                long seconds = totalSeconds % secondsPerMinute;
                TextView textView = qrLoginActivity.leftTimeLabel;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("leftTimeLabel");
                    throw null;
                }
                textView.setText(qrLoginActivity.getString(2131952571, String.format("%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(minutes), Long.valueOf(seconds)}, 2))));
                return;
            case 1:
                AddCardFragment addCardFragment = (AddCardFragment) target;
                View view = addCardFragment.resendButton;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resendButton");
                    throw null;
                }
                // Resend stays disabled for the whole countdown and is re-enabled only in
                // onFinish.
                view.setEnabled(false);
                TextView textView2 = addCardFragment.resendButton;
                if (textView2 != null) {
                    // Whole seconds, rounded down: 29999 ms shows 29.
                    textView2.setText(addCardFragment.getString(2131952573, Long.valueOf(millisUntilFinished / 1000)));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("resendButton");
                    throw null;
                }
            case 2:
                int i = PaymentQrActivity.DEFAULT_VALUE;
                ((PaymentQrActivity) target).updateTimerLabel(millisUntilFinished);
                return;
            default:
                return;
        }
    }

    public MultiModeCountDownTimer(QrLoginActivity qrLoginActivity, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.kind = 0;
        this.target = qrLoginActivity;
    }
}
