package base;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.widget.Toolbar;

import results.ResultLauncher;

/** The phone screens' base (common.BaseActivity) under the second name some screens import, with the other names they call its helpers by. */
public class BaseActivity extends common.BaseActivity {
    /** setSupportActionBar. */
    public final void applyToolbar(Toolbar toolbar) {
        u(toolbar);
    }

    /** getSupportActionBar. */
    public final com.bumptech.glide.c_2 compatActionBar() {
        return s();
    }

    /** registerForActivityResult. */
    public final ResultLauncher registerForResult(ActivityResultContract contract, ActivityResultCallback callback) {
        return o(contract, callback);
    }
}
