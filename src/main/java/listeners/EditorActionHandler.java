/*
 * Submits the confirmation code whenever the code field reports an editor action.
 */
package listeners;

import android.view.KeyEvent;
import android.widget.TextView;

import uz.nirvanatv.app.section.profile.activities.ConfirmChangeLoginActivity;

/** The code field's keyboard action (selector 1) sends the code. */
public final class EditorActionHandler implements TextView.OnEditorActionListener {
    private final ConfirmChangeLoginActivity activity;

    public EditorActionHandler(int selector, ConfirmChangeLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Any action id or key event submits; returning true marks the action handled, so the
        // keyboard's default handling is skipped.
        activity.submitCode();
        return true;
    }
}
