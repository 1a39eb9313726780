/*
 * Handles both buttons of RegisterActivity with one class, choosing the action by the selector
 * fixed at construction.
 */
package authflow;

import android.view.View;

import uz.nirvanatv.app.section.auth.RegisterActivity;

/** RegisterActivity's buttons, by selector: 0 back, 1 register. */
public final class RegisterClickListener implements View.OnClickListener {
    private final RegisterActivity activity;
    private final int selector;

    public RegisterClickListener(RegisterActivity activity, int selector) {
        this.activity = activity;
        this.selector = selector;
    }

    @Override
    public void onClick(View view) {
        // Only selector 0 closes the screen; any other value, not just 1, runs the form
        // validation.
        if (selector == 0) {
            activity.finish();
        } else {
            activity.validateForm();
        }
    }
}
