/*
 * Runs when registration succeeds. It clears the loading state and opens RegisterConfirmActivity
 * through the screen's result launcher, passing the e-mail and whether the flow began from the
 * wall.
 */
package callbacks;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uz.nirvanatv.app.section.auth.RegisterActivity;
import uz.nirvanatv.app.section.auth.RegisterConfirmActivity;

/** Registered (selector 17): the code sent to this e-mail is asked for next. */
public final class BoundCallback implements Function1<Object, Unit> {
    private final RegisterActivity activity;
    private final String email;

    public BoundCallback(RegisterActivity activity, int selector, String email) {
        this.activity = activity;
        this.email = email;
    }

    @Override
    public Unit invoke(Object response) {
        activity.setLoading(false);
        // Launching through resultLauncher rather than startActivity lets RegisterActivity receive
        // the confirmation screen's outcome.
        activity.resultLauncher.launch(new Intent(activity, RegisterConfirmActivity.class).putExtra("email", email)
                .putExtra("extra_launched_from_wall", activity.launchedFromWall));
        return Unit.INSTANCE;
    }
}
