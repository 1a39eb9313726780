package actions;

import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uz.nirvanatv.app.R;
import uz.nirvanatv.app.section.auth.ResetPasswordActivity;

/** The new password was set (selector 22): the screen says so and closes, back to the sign-in. */
public final class ResponseHandler implements Function1<Object, Unit> {
    private final ResetPasswordActivity activity;

    public ResponseHandler(int selector, ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(Object response) {
        activity.setLoading(false);
        Toast.makeText(activity, R.string.password_changed, Toast.LENGTH_LONG).show();
        activity.finish();
        return Unit.INSTANCE;
    }
}
