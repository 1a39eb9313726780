/*
 * Dispatches LoginActivity's button presses by the selector given at construction. A press closes
 * the screen, validates and signs in, starts Google sign-in through the activity's launcher, or
 * opens the register, lost-password or QR screen.
 */
package login;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import uz.nirvanatv.app.R;
import uz.nirvanatv.app.section.auth.LoginActivity;
import uz.nirvanatv.app.section.auth.LostPasswordActivity;
import uz.nirvanatv.app.section.auth.QRCodeActivity;
import uz.nirvanatv.app.section.auth.RegisterActivity;

/**
 * LoginActivity's buttons, by selector: 0 back, 1 sign in, 2 register, 3 lost password, 4 Google
 * sign-in, 5 sign in by QR code. The screens opened keep the login wall's look.
 */
public final class LoginClick implements View.OnClickListener {
    private final LoginActivity activity;
    private final int selector;

    public LoginClick(LoginActivity activity, int selector) {
        this.activity = activity;
        this.selector = selector;
    }

    @Override
    public void onClick(View view) {
        switch (selector) {
            case 0:
                activity.finish();
                break;
            case 1:
                activity.validateAndLogin();
                break;
            case 4:
                // The ID token is requested with the web client id, and it is what loginGoogle
                // receives when the launcher answers. requestEmail also asks for the account's
                // address.
                GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(activity.getString(R.string.default_web_client_id)).requestEmail().build();
                activity.signInLauncher.launch(GoogleSignIn.getClient(activity, options).getSignInIntent());
                break;
            default:
                // Every selector other than 0, 1 or 4 lands here. 2 opens RegisterActivity, 3
                // opens LostPasswordActivity, and any other value, 5 included, opens
                // QRCodeActivity.
                Class<?> screen = selector == 2 ? RegisterActivity.class : selector == 3 ? LostPasswordActivity.class : QRCodeActivity.class;
                // The activity's own launchedFromWall flag is passed on unchanged.
                activity.startActivity(new Intent(activity, screen).putExtra("extra_launched_from_wall", activity.launchedFromWall));
                break;
        }
    }
}
