/*
 * Turns a failed QR sign-in into a long toast and leaves the screen open. LoginError parses the
 * throwable, and its flattened messages are shown one per line.
 */
package login;

import android.text.TextUtils;
import android.widget.Toast;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uz.nirvanatv.app.R;
import uz.nirvanatv.app.section.auth.QRCodeActivity;
import uz.nirvanatv.base.api.error.LoginError;

/** The QR sign-in failed (most often: no device has confirmed the code yet); the screen stays. */
public final class QrErrorHandler implements Function1<Object, Unit> {
    private final QRCodeActivity activity;

    public QrErrorHandler(QRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(Object error) {
        List<String> messages = LoginError.Companion.parse((Throwable) error).getSecond().flatten();
        // When the parsed error carries no messages, the pending-confirmation hint is shown
        // instead of a blank toast.
        if (messages.isEmpty()) {
            Toast.makeText(activity, R.string.qr_login_pending, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, TextUtils.join("\n", messages), Toast.LENGTH_LONG).show();
        }
        return Unit.INSTANCE;
    }
}
