package e;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/** ActivityResultCallback under the shrunk name the code implements: i(result) gets the result as e.a. */
public interface b_2 extends ActivityResultCallback<ActivityResult> {
    void i(Object result);

    @Override
    default void onActivityResult(ActivityResult result) { i(new a(result)); }
}
