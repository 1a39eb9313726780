package callbacks;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import uz.nirvanatv.app.section.wall.LoginWallActivity;

/** The wall's sign-in ended (selector 11): signed in, the wall closes with RESULT_OK; else it stays. */
public final class LoginResultCallback implements ActivityResultCallback<ActivityResult> {
    private final LoginWallActivity activity;

    public LoginResultCallback(int selector, LoginWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
