/*
 * Consumes the two results ConfirmChangeLoginActivity subscribes to. Selector 1 casts the value to
 * UserMe and fills the e-mail view; any other selector ignores the value, stops loading, shows a
 * toast and closes the screen.
 */
package profile;

import android.app.Activity;
import android.widget.Toast;

import io.reactivex.functions.Consumer;

import uz.nirvanatv.app.R;
import uz.nirvanatv.app.section.profile.activities.ConfirmChangeLoginActivity;
import uz.nirvanatv.base.api.model.UserMe;

/** ConfirmChangeLoginActivity's results, by selector: 1 the user's current e-mail is shown, 0 the new login is confirmed. */
public final class EmailResultHandler implements Consumer<Object> {
    private final ConfirmChangeLoginActivity activity;
    private final int selector;

    public EmailResultHandler(ConfirmChangeLoginActivity activity, int selector) {
        this.activity = activity;
        this.selector = selector;
    }

    @Override
    public void accept(Object value) {
        if (selector == 1) {
            activity.emailView.setText(((UserMe) value).getEmail());
            return;
        }
        activity.setLoading(false);
        Toast.makeText(activity, R.string.login_changed, Toast.LENGTH_LONG).show();
        // setResult comes before finish so the caller receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
