/*
 * Wraps one AndroidX result contract chosen by selector and delegates intent creation, the
 * synchronous shortcut and result parsing to it; raw types let one class serve permission, content
 * and activity-result launches.
 */
package contracts;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * AndroidX's result contracts under the name the support chat uses, by selector: 0 RequestPermission,
 * 1 and 2 GetContent (a file; a photo), 4 StartActivityForResult.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class ActivityContract extends ActivityResultContract<Object, Object> {
    private final ActivityResultContract contract;

    public ActivityContract(int selector) {
        switch (selector) {
            case 0:
                contract = new ActivityResultContracts.RequestPermission();
                break;
            case 1:
            case 2:
                contract = new ActivityResultContracts.GetContent();
                break;
            default:
                contract = new ActivityResultContracts.StartActivityForResult();
                break;
        }
    }

    @Override
    public Intent createIntent(Context context, Object input) { return contract.createIntent(context, input); }

    @Override
    public SynchronousResult<Object> getSynchronousResult(Context context, Object input) { return contract.getSynchronousResult(context, input); }

    @Override
    public Object parseResult(int resultCode, Intent intent) { return contract.parseResult(resultCode, intent); }
}
