package functions;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uz.nirvanatv.app.section.auth.LostPasswordActivity;
import uz.nirvanatv.app.section.auth.ResetPasswordActivity;

/** The reset code was sent (selector 16): the new password is asked for this e-mail, in place of this screen. */
public final class SubmitAction implements Function1<Object, Unit> {
    private final LostPasswordActivity activity;
    private final String email;

    public SubmitAction(LostPasswordActivity activity, int selector, String email) {
        this.activity = activity;
        this.email = email;
    }

    @Override
    public Unit invoke(Object response) {
        activity.setLoading(false);
        activity.startActivity(new Intent(activity, ResetPasswordActivity.class).putExtra("email", email)
                .putExtra("extra_launched_from_wall", activity.launchedFromWall));
        activity.finish();
        return Unit.INSTANCE;
    }
}
