/*
 * Error callback for LostPasswordActivity's reset-code request, called with the failure as its
 * argument.
 */
package common;

import android.text.TextUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uz.nirvanatv.app.section.auth.LostPasswordActivity;
import uz.nirvanatv.base.api.error.LoginError;

/** Sending the reset code failed (selector 21): the server's messages show on the e-mail field. */
public final class ErrorConsumer implements Function1<Object, Unit> {
    private final LostPasswordActivity activity;

    public ErrorConsumer(int selector, LostPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(Object error) {
        // Loading is cleared before the error is parsed.
        activity.setLoading(false);
        // parse returns a pair, and only its second part, the LoginError, is used here.
        LoginError loginError = LoginError.Companion.parse((Throwable) error).getSecond();
        // Each message goes on its own line, so two messages "a" and "b" show as "a\nb".
        activity.emailInput.setError(TextUtils.join("\n", loginError.flatten()));
        return Unit.INSTANCE;
    }
}
