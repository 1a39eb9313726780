package login;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;

import io.reactivex.functions.Action;

import uz.nirvanatv.app.section.auth.LoginActivity;

/**
 * LoginActivity's ends, by selector: 0 signed in (the screen closes with RESULT_OK), 1 Google's
 * sign-in answered (its ID token signs in), 2 the Yandex web login answered (its code signs in).
 */
public final class ResultCallback implements Action, ActivityResultCallback<ActivityResult> {
    private final LoginActivity activity;
    private final int selector;

    public ResultCallback(LoginActivity activity, int selector) {
        this.activity = activity;
        this.selector = selector;
    }

    @Override
    public void run() {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Intent data = result.getData();
        if (selector == 1) {
            // No answer at all: the sign-in was left before it began.
            if (data == null) {
                return;
            }
            try {
                GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
                activity.loginGoogle(account.getIdToken());
            } catch (ApiException e) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        } else if (result.getResultCode() == Activity.RESULT_OK && data != null && data.getStringExtra("auth_code") != null) {
            activity.loginYandex(data.getStringExtra("auth_code"));
        }
    }
}
