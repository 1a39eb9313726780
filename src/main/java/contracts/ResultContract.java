package contracts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import uz.nirvanatv.app.section.profile.activities.ConfirmChangeLoginActivity;

/** Confirming a new login (selector 4): the code screen for the given login; true once confirmed. */
public final class ResultContract extends ActivityResultContract<Object, Boolean> {
    public ResultContract(int selector) {
    }

    @Override
    public Intent createIntent(Context context, Object login) {
        return new Intent(context, ConfirmChangeLoginActivity.class).putExtra("extra_new_email", (String) login);
    }

    @Override
    public Boolean parseResult(int resultCode, Intent intent) {
        return resultCode == Activity.RESULT_OK;
    }
}
