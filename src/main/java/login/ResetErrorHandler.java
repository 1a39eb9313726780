/*
 * Reports a failed resend of the activation mail. The throwable is parsed into a LoginError, and
 * all its flattened messages are shown in one long toast.
 */
package login;

import android.text.TextUtils;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uz.nirvanatv.app.section.auth.LoginActivity;
import uz.nirvanatv.base.api.error.LoginError;

/** Sending the activation mail again failed: the server's messages show. */
public final class ResetErrorHandler implements Function1<Object, Unit> {
    private final LoginActivity activity;

    public ResetErrorHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(Object error) {
        LoginError loginError = LoginError.Companion.parse((Throwable) error).getSecond();
        // The messages are joined with line breaks, so two server messages show as two lines.
        Toast.makeText(activity, TextUtils.join("\n", loginError.flatten()), Toast.LENGTH_LONG).show();
        return Unit.INSTANCE;
    }
}
