/*
 * Handles the outcome of a registration code check as a Kotlin function callback; one class covers
 * both outcomes, picked by selector.
 */
package authflow;

import android.app.Activity;
import android.text.TextUtils;

import core.SpeedTestEngine;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uz.nirvanatv.app.section.auth.RegisterConfirmActivity;
import uz.nirvanatv.base.api.ApiSuccess;
import uz.nirvanatv.base.api.error.LoginError;
import uz.nirvanatv.base.api.response.ApiTokenResponse;

/**
 * RegisterConfirmActivity's code, by selector: 3 accepted (signed in: the tokens are kept and the
 * screen closes with RESULT_OK), 4 refused (the server's messages show on the field).
 */
public final class ConfirmCallback implements Function1<Object, Unit> {
    private final RegisterConfirmActivity activity;
    private final int selector;

    public ConfirmCallback(RegisterConfirmActivity activity, int selector) {
        this.activity = activity;
        this.selector = selector;
    }

    @Override
    public Unit invoke(Object value) {
        // Loading ends first on both paths, before the value is cast.
        activity.setLoading(false);
        if (selector == 3) {
            // Here the value must be an ApiSuccess holding the token response; the tokens reach
            // the shared session before the screen returns RESULT_OK.
            SpeedTestEngine.getSession().saveToken(((ApiSuccess<ApiTokenResponse>) value).data);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            // Any selector but 3 treats the value as a Throwable; all parsed messages are joined
            // with newlines into one field error.
            LoginError loginError = LoginError.Companion.parse((Throwable) value).getSecond();
            activity.code.setError(TextUtils.join("\n", loginError.flatten()));
        }
        return Unit.INSTANCE;
    }
}
