/*
 * Counts down in one-second steps and drives one of four screens, chosen by kind and held as an
 * untyped target. On each tick it updates that screen's countdown text. The QR login kind and the
 * default kind also start a status check at most once every 3 seconds. When time runs out,
 * onFinish closes or resets the screen. Each branch casts target without checking, so a caller
 * must pair each kind with the matching class.
 */
package app.account.steps;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.subscription.CodeTimerFragment;
import app.subscription.PurchaseResultCoroutine;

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

public final class MultiModeCountDownTimer extends CountDownTimer {
    // 0: QR login, 1: resend button, 2: payment QR, 3: code expiry
    public final int kind;
    /**
     * The object is cast inside every branch. If kind and target do not match, a
     * ClassCastException is thrown on the first tick or at finish.
     */
    public final Object target;

    /**
     * General constructor with the caller's kind and length. Any kind other than 0, 1 or 2 reaches
     * the default branches, which expect a CodeTimerFragment.
     */
    public MultiModeCountDownTimer(int kind, long millisInFuture, Object target) {
        super(millisInFuture, 1000L);
        this.kind = kind;
        this.target = target;
    }

    /**
     * At expiry, kind 0 sets result 0 (RESULT_CANCELED) and closes the activity. Kind 1 re-enables
     * the resend button and restores its label. Kind 2 hands a fixed Russian timeout message to
     * showErrorAndFinish. The default kind shows a toast and calls updateResendState(true, false),
     * but only while the fragment is attached.
     */
    @Override
    public final void onFinish() {
        Object target = this.target;
        switch (kind) {
            case 0:
                QrLoginActivity qrLoginActivity = (QrLoginActivity) target;
                qrLoginActivity.setResult(0);
                qrLoginActivity.finish();
                return;
            case 1:
                AddCardFragment addCardFragment = (AddCardFragment) target;
                View view = addCardFragment.resendButton;
                // A resendButton that was never set fails with Kotlin's uninitialized-property
                // error; it is not skipped.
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
                CodeTimerFragment codeTimerFragment = (CodeTimerFragment) target;
                // The isAdded check protects requireContext and getString, which throw on a
                // detached fragment.
                if (codeTimerFragment.isAdded()) {
                    Toast.makeText(codeTimerFragment.requireContext(), codeTimerFragment.getString(2131951939), Toast.LENGTH_SHORT).show();
                    codeTimerFragment.updateResendState(true, false);
                    return;
                }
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
                // QrCodeRefreshCoroutine sets lastRefreshTime just before it starts this timer.
                // The first poll therefore comes about 3 seconds after the code appears, and no
                // poll starts while the value is null.
                Date date2 = qrLoginActivity.lastRefreshTime;
                // poll the login status at most every 3 seconds
                if (date2 != null && date.getTime() - date2.getTime() >= 3000) {
                    qrLoginActivity.lastRefreshTime = date;
                    String token = qrLoginActivity.qrToken;
                    if (token != null) {
                        // Any earlier poll job is passed to B_2.f before the new one is stored, so
                        // pollingJob always refers to the latest poll.
                        Job pollingJob = qrLoginActivity.pollingJob;
                        if (pollingJob != null) {
                            B_2.f(pollingJob);
                        }
                        // The poll runs in a scope built on the IO dispatcher, not in the
                        // activity's own scope.
                        CoroutineScope createScope = B_2.a(Dispatchers.getIO());
                        qrLoginActivity.pollingJob = B_2.p(createScope, null, new QrLoginTokenCheck(qrLoginActivity, token, null), 3);
                    }
                }
                // For example, 125400 ms left gives 125 seconds, which is 2 minutes and 5 seconds
                // and is formatted as "02:05" inside the label resource.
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
                view.setEnabled(false);
                TextView textView2 = addCardFragment.resendButton;
                if (textView2 != null) {
                    // Integer division drops the fraction, so 29999 ms left shows as 29.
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
                // For positive values, taking the floor of the float division equals integer
                // division: 4500 ms shows as 4.
                int secondsLeft = (int) (float) Math.floor(millisUntilFinished / 1000.0F);
                CodeTimerFragment codeTimerFragment = (CodeTimerFragment) target;
                TextView textView3 = codeTimerFragment.timerText;
                if (textView3 != null) {
                    textView3.setText(codeTimerFragment.getString(2131952570, Integer.valueOf(secondsLeft)));
                }
                long currentTimeMillis = System.currentTimeMillis();
                Long lastCheck = codeTimerFragment.timestamp;
                // Unlike kind 0, a null timestamp triggers a check at once. The first tick hands a
                // PurchaseResultCoroutine to B_2.p; after that, a new check starts only once 3
                // seconds have passed since the last one.
                if (lastCheck == null || currentTimeMillis - lastCheck.longValue() >= 3000) {
                    codeTimerFragment.timestamp = Long.valueOf(currentTimeMillis);
                    B_2.p(codeTimerFragment.fragmentScope, null, new PurchaseResultCoroutine(codeTimerFragment, null), 3);
                    return;
                }
                return;
        }
    }

    /**
     * Code-timer mode, fixed at 30 seconds with kind 3.
     */
    public MultiModeCountDownTimer(CodeTimerFragment codeTimerFragment) {
        super(30000L, 1000L);
        this.kind = 3;
        this.target = codeTimerFragment;
    }

    /**
     * QR-login mode with a length the caller chooses. QrCodeRefreshCoroutine derives that length
     * from the activity's timeoutSeconds.
     */
    public MultiModeCountDownTimer(QrLoginActivity qrLoginActivity, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.kind = 0;
        this.target = qrLoginActivity;
    }
}
