package f;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;

/** ActivityResultContracts under the shrunk name the code builds; kind 2 is StartActivityForResult (an Intent in, an ActivityResult out). */
public final class a extends ActivityResultContract<Intent, ActivityResult> {
    public final int kind;

    public a(int kind) {
        this.kind = kind;
    }

    @Override
    public Intent createIntent(Context context, Intent input) { return input; }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) { return new ActivityResult(resultCode, intent); }
}
