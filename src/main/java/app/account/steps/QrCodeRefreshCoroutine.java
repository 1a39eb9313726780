/*
 * Applies the outcome of a QR code request to a QrLoginActivity, as a coroutine body that never
 * suspends. On success it hides the progress bar and stores the code as qrToken. It then decodes
 * the Base64 image into the QR view, shows the code and its labels, and records any timeout.
 * Finally it restarts the countdown with a new MultiModeCountDownTimer, whose ticks poll with that
 * token. On failure it only hides the progress bar.
 */
package app.account.steps;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Date;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.auth.QrCodeResult;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import uz.nirvanatv.app.presentation.auth.QrLoginActivity;

public final class QrCodeRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds either a Throwable from the failed request or a QrCodeResult. create passes it to each
     * new instance.
     */
    public final Object result;
    public final QrLoginActivity activity;

    public QrCodeRefreshCoroutine(Object obj, QrLoginActivity qrLoginActivity, Continuation continuation) {
        super(2, continuation);
        this.result = obj;
        this.activity = qrLoginActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Standard lambda entry: it builds a fresh instance tied to the given continuation and
        // runs its body with Unit.
        return ((QrCodeRefreshCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new QrCodeRefreshCoroutine(this.result, this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any view is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        Object value = this.result;
        // The result is either the exception of the failed request or the QrCodeResult itself.
        boolean failed = value instanceof Throwable;
        QrLoginActivity qrLoginActivity = this.activity;
        if (!failed) {
            QrCodeResult qrCode = (QrCodeResult) value;
            View progressBar = qrLoginActivity.progressBar;
            if (progressBar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                throw null;
            }
            // 8 is View.GONE.
            progressBar.setVisibility(8);
            // MultiModeCountDownTimer reads qrToken on each tick to poll. It is set before the
            // image is decoded, so it is in place even if decoding fails.
            qrLoginActivity.qrToken = qrCode.getCode();
            String b64 = qrCode.getImage();
            if (b64 != null) {
                try {
                    // Flag 0 is Base64.DEFAULT. The catch logs bad Base64 and leaves the previous
                    // image. It also catches the uninitialized-qrImage error thrown inside the
                    // try, although the same check after the try does throw.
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
            textView.setText(qrCode.getCode());
            // Without a timeout in the result, the earlier timeoutSeconds stays in effect.
            Number number = qrCode.getTimeout();
            if (number != null) {
                qrLoginActivity.timeoutSeconds = number.intValue();
            }
            ImageView imageView2 = qrLoginActivity.qrImage;
            if (imageView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("qrImage");
                throw null;
            }
            // 0 is View.VISIBLE. The image and the three labels are shown only on the success
            // path.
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
            // Cancelling the old timer first keeps at most one countdown running. Resetting
            // lastRefreshTime makes the first poll wait a full 3 seconds from now.
            CountDownTimer countDownTimer = qrLoginActivity.countdownTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            qrLoginActivity.lastRefreshTime = new Date();
            // For example, a timeout of 120 seconds gives a 120000 ms timer. Multiplying by 1000L
            // does the math in long, so large int timeouts do not overflow.
            long millis = qrLoginActivity.timeoutSeconds * 1000L;
            (qrLoginActivity.countdownTimer = new MultiModeCountDownTimer(qrLoginActivity, millis)).start();
        }
        // Exactly one of the two branches runs.
        if (failed) {
            // The failure path does not read the Throwable. The previous code, image and timer
            // stay as they were.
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
