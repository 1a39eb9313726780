/*
 * Delegates every step to a RequestPermission contract; the selector argument is ignored.
 */
package contracts;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/** AndroidX's RequestPermission contract (selector 3) under the name the code uses. */
public final class PermissionContract extends ActivityResultContract<String, Boolean> {
    private final ActivityResultContracts.RequestPermission contract = new ActivityResultContracts.RequestPermission();

    public PermissionContract(int selector) {
    }

    @Override
    public Intent createIntent(Context context, String input) { return contract.createIntent(context, input); }

    /**
     * Returns an immediate true result, skipping the launch, when the permission is already
     * granted; otherwise null.
     */
    @Override
    public SynchronousResult<Boolean> getSynchronousResult(Context context, String input) { return contract.getSynchronousResult(context, input); }

    /**
     * Yields false when the user dismisses the dialog or the result has no grant, so callers never
     * get null.
     */
    @Override
    public Boolean parseResult(int resultCode, Intent intent) { return contract.parseResult(resultCode, intent); }
}
