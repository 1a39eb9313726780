package login;

import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uz.nirvanatv.app.R;
import uz.nirvanatv.app.section.auth.LoginActivity;
import uz.nirvanatv.base.api.ApiSuccess;
import uz.nirvanatv.base.api.response.ApiTokenResponse;

/**
 * LoginActivity's results, by selector: 0 finishing the sign-in failed, 1 the activation mail was
 * sent again, 2 to 4 a Google, e-mail or Yandex sign-in answered with the tokens.
 */
public final class Step implements Function1<Object, Unit> {
    private final LoginActivity activity;
    private final int selector;

    public Step(LoginActivity activity, int selector) {
        this.activity = activity;
        this.selector = selector;
    }

    @Override
    public Unit invoke(Object value) {
        if (selector == 0) {
            activity.setLoading(false);
        } else if (selector == 1) {
            Toast.makeText(activity, R.string.activation_resent, Toast.LENGTH_LONG).show();
        } else {
            LoginActivity.completeLogin(activity, ((ApiSuccess<ApiTokenResponse>) value).data);
        }
        return Unit.INSTANCE;
    }
}
