package authflow;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import uz.nirvanatv.app.section.auth.RegisterActivity;

/**
 * RegisterActivity's launched screens, by selector: 0 the confirmation signed in (this screen
 * closes with RESULT_OK too), 1 the Yandex web login gave its code (a token is asked for it).
 */
public final class RegisterResultCallback implements ActivityResultCallback<ActivityResult> {
    private final RegisterActivity activity;
    private final int selector;

    public RegisterResultCallback(RegisterActivity activity, int selector) {
        this.activity = activity;
        this.selector = selector;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        if (selector == 0) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else if (result.getData() != null && result.getData().getStringExtra("auth_code") != null) {
            activity.requestYandexToken(result.getData().getStringExtra("auth_code"));
        }
    }
}
