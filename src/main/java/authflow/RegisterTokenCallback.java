package authflow;

import android.app.Activity;

import core.SpeedTestEngine;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uz.nirvanatv.app.section.auth.RegisterActivity;
import uz.nirvanatv.base.api.ApiSuccess;
import uz.nirvanatv.base.api.response.ApiTokenResponse;

/** The Yandex sign-in answered with the tokens (selector 1): they are kept and the screen closes with RESULT_OK. */
public final class RegisterTokenCallback implements Function1<Object, Unit> {
    private final RegisterActivity activity;

    public RegisterTokenCallback(RegisterActivity activity, int selector) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(Object response) {
        SpeedTestEngine.getSession().saveToken(((ApiSuccess<ApiTokenResponse>) response).data);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        return Unit.INSTANCE;
    }
}
