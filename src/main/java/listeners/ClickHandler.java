/*
 * Handles button taps on the profile screens, chosen by the stored selector. Login and password
 * changes each validate their fields on the tapped screen, show an error on the first bad field
 * and stop, or else mark the screen loading, send the request and clear loading in both the
 * success and the failure callback on the main thread. The selector also decides which screen type
 * the activity is cast to, so it must match the activity passed in.
 */
package listeners;

import android.app.Activity;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import core.SpeedTestEngine;

import io.reactivex.android.schedulers.AndroidSchedulers;

import uz.nirvanatv.app.R;
import uz.nirvanatv.app.section.profile.activities.ChangeLoginActivity;
import uz.nirvanatv.app.section.profile.activities.ChangePasswordActivity;
import uz.nirvanatv.app.section.profile.activities.ConfirmChangeLoginActivity;

/**
 * A screen's button (the int is the shrinker's selector): a toolbar's back arrow closes the
 * screen; 6 sends a new login (a code is sent to it, then the code screen opens), 7 a new
 * password, 8 the login change's code.
 */
public final class ClickHandler implements View.OnClickListener {
    private final Activity activity;
    private final int selector;

    /**
     * Stores -1 whatever the int, so a handler made this way always finishes the activity.
     */
    public ClickHandler(Activity activity, int selector) {
        this.activity = activity;
        this.selector = -1;
    }

    public ClickHandler(int selector, Activity activity) {
        this.activity = activity;
        this.selector = selector;
    }

    @Override
    public void onClick(View v) {
        if (selector == 6) {
            changeLogin((ChangeLoginActivity) activity);
        } else if (selector == 7) {
            changePassword((ChangePasswordActivity) activity);
        } else if (selector == 8) {
            ((ConfirmChangeLoginActivity) activity).submitCode();
        } else {
            activity.finish();
        }
    }

    private static void changeLogin(ChangeLoginActivity screen) {
        // Spaces around the login are trimmed; the password is taken as typed. Example: "abc"
        // matches neither the email nor the phone pattern and gets the invalid-login error.
        String login = String.valueOf(screen.newEmailInput.getText()).trim();
        String password = String.valueOf(screen.currentPasswordInput.getText());
        if (!Patterns.EMAIL_ADDRESS.matcher(login).matches() && !Patterns.PHONE.matcher(login).matches()) {
            screen.newEmailInput.setError(screen.getString(R.string.error_login_invalid));
            return;
        }
        if (password.isEmpty()) {
            screen.currentPasswordInput.setError(screen.getString(R.string.error_password_required));
            return;
        }
        screen.setLoading(true);
        screen.compositeDisposable.add(SpeedTestEngine.api().changeLogin(login, password).observeOn(AndroidSchedulers.mainThread())
                .subscribe(ok -> {
                    screen.setLoading(false);
                    // Passes the new login to the launcher that starts the code step.
                    screen.loginLauncher.launch(login);
                }, e -> {
                    screen.setLoading(false);
                    // A failed request leaves the fields as typed, so the user can try again.
                    Toast.makeText(screen, R.string.error_generic, Toast.LENGTH_LONG).show();
                }));
    }

    private static void changePassword(ChangePasswordActivity screen) {
        String current = screen.currentPasswordInput.getText().toString();
        String password = screen.newPasswordInput.getText().toString();
        // Cleared first so a valid retry shows no stale error.
        screen.newPasswordLayout.setError(null);
        // Example: "12345" has five characters and is refused; six or more pass on to the match
        // check.
        if (password.length() < 6) {
            screen.newPasswordLayout.setError(screen.getString(R.string.error_password_short));
            return;
        }
        if (!password.equals(screen.confirmPasswordInput.getText().toString())) {
            screen.confirmPasswordInput.setError(screen.getString(R.string.error_passwords_differ));
            return;
        }
        screen.setLoading(true);
        screen.compositeDisposable.add(SpeedTestEngine.api().changePassword(current, password).observeOn(AndroidSchedulers.mainThread())
                .subscribe(ok -> {
                    screen.setLoading(false);
                    Toast.makeText(screen, R.string.password_changed, Toast.LENGTH_LONG).show();
                    // Set before finishing so the caller receives the OK result.
                    screen.setResult(Activity.RESULT_OK);
                    screen.finish();
                }, e -> {
                    screen.setLoading(false);
                    Toast.makeText(screen, R.string.error_generic, Toast.LENGTH_LONG).show();
                }));
    }
}
