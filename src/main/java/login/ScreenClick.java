/*
 * Handles LostPasswordActivity's buttons by the selector given at construction.
 */
package login;

import android.view.View;

import uz.nirvanatv.app.section.auth.LostPasswordActivity;

/** LostPasswordActivity's buttons, by selector: 0 back, 1 send the reset code. */
public final class ScreenClick implements View.OnClickListener {
    private final LostPasswordActivity activity;
    private final int selector;

    public ScreenClick(LostPasswordActivity activity, int selector) {
        this.activity = activity;
        this.selector = selector;
    }

    @Override
    public void onClick(View view) {
        // Only 0 means back. Every other value, not only 1, submits the entered e-mail.
        if (selector == 0) {
            activity.finish();
        } else {
            activity.submitEmail();
        }
    }
}
