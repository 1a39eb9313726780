/*
 * Serves both buttons of ResetPasswordActivity from one listener class, picking the action by the
 * selector fixed at construction.
 */
package bindings;

import android.view.View;

import uz.nirvanatv.app.section.auth.ResetPasswordActivity;

/** ResetPasswordActivity's buttons, by selector: 0 set the password, 1 back. */
public final class ClickAction implements View.OnClickListener {
    private final ResetPasswordActivity activity;
    private final int selector;

    public ClickAction(ResetPasswordActivity activity, int selector) {
        this.activity = activity;
        this.selector = selector;
    }

    @Override
    public void onClick(View view) {
        // Only selector 0 submits the reset; every other value closes the screen.
        if (selector == 0) {
            activity.submitReset();
        } else {
            activity.finish();
        }
    }
}
