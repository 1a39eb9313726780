package f;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/** The activity-result contracts under the shrunk name the code builds; kind 2 is StartActivityForResult. */
public final class a extends ActivityResultContract<Intent, ActivityResult> {
    public final int kind;
    private final ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();

    public a(int kind) {
        this.kind = kind;
    }

    @Override
    public Intent createIntent(Context context, Intent input) { return contract.createIntent(context, input); }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) { return contract.parseResult(resultCode, intent); }
}
