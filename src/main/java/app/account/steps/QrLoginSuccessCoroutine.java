/*
 * Completes a QrLoginActivity after a successful login, as a coroutine body that never suspends.
 * It plays the default notification sound (type 2), shows a toast, sets result -1 (RESULT_OK) and
 * closes the activity.
 */
package app.account.steps;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.widget.Toast;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import uz.nirvanatv.app.presentation.auth.QrLoginActivity;

public final class QrLoginSuccessCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final QrLoginActivity activity;

    public QrLoginSuccessCoroutine(QrLoginActivity qrLoginActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = qrLoginActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((QrLoginSuccessCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Only the activity is carried into each new instance; the lambda takes no other input.
        return new QrLoginSuccessCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        QrLoginActivity qrLoginActivity = this.activity;
        // Checks the activity for null before it is used as the context for the sound and the
        // toast.
        Intrinsics.checkNotNullParameter(qrLoginActivity, "context");
        // Any failure to find or play the sound is swallowed, so the toast, the result and finish
        // still happen.
        try {
            Ringtone ringtone = RingtoneManager.getRingtone(qrLoginActivity, RingtoneManager.getDefaultUri(2));
            if (ringtone != null) {
                ringtone.play();
            }
        } catch (Exception ignored) {
        }
        Toast.makeText(qrLoginActivity, qrLoginActivity.getString(2131952558), Toast.LENGTH_SHORT).show();
        // -1 (RESULT_OK) here contrasts with the 0 that MultiModeCountDownTimer sets when the QR
        // countdown runs out, so the caller can tell a login from a timeout.
        qrLoginActivity.setResult(-1);
        qrLoginActivity.finish();
        return Unit.INSTANCE;
    }
}
