package app.account.steps;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.ads.interactivemedia.v3.impl.x_2;

import java.util.Date;

import d5.Continuation;
import e5.CoroutineSingletons;
import f5.SuspendLambda;
import kotlin.jvm.functions.Function2;
import o5.Intrinsics;
import w6.QrCodeResult;
import y5.CoroutineScope;
import Z4.Failure;
import Z4.Result;
import Z4.Unit;
import uz.nirvanatv.app.presentation.auth.QrLoginActivity;

/**
 * Applies one QR code request result to the activity. On success it shows the new code and
 * restarts the countdown. On failure it only hides the progress bar.
 */
public final class QrCodeRefreshCoroutine extends SuspendLambda implements Function2 {
    public final Object result;
    public final QrLoginActivity activity;

    public QrCodeRefreshCoroutine(Object obj, QrLoginActivity qrLoginActivity, Continuation continuation) {
        super(2, continuation);
        this.result = obj;
        this.activity = qrLoginActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((QrCodeRefreshCoroutine) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new QrCodeRefreshCoroutine(this.result, this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        x_2.R(obj);
        Object value = this.result;
        // The result is either a Failure wrapper or the QrCodeResult itself.
        boolean failed = value instanceof Failure;
        QrLoginActivity qrLoginActivity = this.activity;
        if (!failed) {
            QrCodeResult qrCode = (QrCodeResult) value;
            View progressBar = qrLoginActivity.progressBar;
            if (progressBar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                throw null;
            }
            progressBar.setVisibility(8);
            qrLoginActivity.qrToken = qrCode.token;
            String b64 = qrCode.imageBase64;
            // A null image leaves the current picture in place. Exceptions thrown inside the try,
            // such as a bad Base64 string, are printed, and the rest of the update still runs.
            if (b64 != null) {
                try {
                    byte[] bytes = Base64.decode(b64, 0);
                    Bitmap decodeByteArray = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    ImageView imageView = qrLoginActivity.qrImage;
                    if (imageView != null) {
                        imageView.setImageBitmap(decodeByteArray);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("qrImage");
                        throw null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            TextView textView = qrLoginActivity.otpView;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("otpView");
                throw null;
            }
            // The token shown as text is the same value the timer later polls with.
            textView.setText(qrCode.token);
            Number number = qrCode.timeout;
            if (number != null) {
                // A null timeout keeps the previous timeoutSeconds value.
                qrLoginActivity.timeoutSeconds = number.intValue();
            }
            ImageView imageView2 = qrLoginActivity.qrImage;
            if (imageView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("qrImage");
                throw null;
            }
            imageView2.setVisibility(0);
            View view = qrLoginActivity.leftTimeLabel;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("leftTimeLabel");
                throw null;
            }
            view.setVisibility(0);
            View view2 = qrLoginActivity.qrInstructionsText;
            if (view2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("qrInstructionsText");
                throw null;
            }
            view2.setVisibility(0);
            View view3 = qrLoginActivity.titleLabel;
            if (view3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("titleLabel");
                throw null;
            }
            view3.setVisibility(0);
            // The old timer is cancelled first, so two timers never tick and poll against the same
            // activity.
            CountDownTimer countDownTimer = qrLoginActivity.countdownTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // Resets the polling clock, so the first status check comes about 3 seconds after the
            // new code appears.
            qrLoginActivity.lastRefreshTime = new Date();
            // Long arithmetic avoids int overflow. For example, 120 seconds gives 120000 ms.
            long millis = qrLoginActivity.timeoutSeconds * 1000L;
            (qrLoginActivity.countdownTimer = new MultiModeCountDownTimer(qrLoginActivity, millis)).start();
        }
        // exceptionOrNull is non-null only for a Failure, so exactly one of the two branches runs.
        if (Result.exceptionOrNull(value) != null) {
            View progressBar2 = qrLoginActivity.progressBar;
            if (progressBar2 != null) {
                progressBar2.setVisibility(8);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
