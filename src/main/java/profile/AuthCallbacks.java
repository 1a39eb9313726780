package profile;

import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uz.nirvanatv.app.R;
import uz.nirvanatv.app.section.profile.AuthQRCodeActivity;
import uz.nirvanatv.base.api.model.UserMe;

/**
 * AuthQRCodeActivity's results, by selector: 0 the TV was signed in (the screen closes), 1 that
 * failed, 2 the user (with the PIN) loaded, 3 that failed. Once the user load ends, the code the
 * screen was opened with is handled.
 */
public final class AuthCallbacks implements Function1<Object, Unit> {
    private final AuthQRCodeActivity activity;
    private final int selector;

    public AuthCallbacks(AuthQRCodeActivity activity, int selector) {
        this.activity = activity;
        this.selector = selector;
    }

    @Override
    public Unit invoke(Object value) {
        switch (selector) {
            case 0:
                Toast.makeText(activity, R.string.auth_qr_done, Toast.LENGTH_LONG).show();
                activity.finish();
                break;
            case 1:
                activity.pendingCode = null;
                activity.setLoading(false);
                Toast.makeText(activity, R.string.message_something_went_wrong, Toast.LENGTH_LONG).show();
                break;
            case 2:
                activity.user = (UserMe) value;
                activity.handleIntent(activity.getIntent());
                break;
            default:
                activity.handleIntent(activity.getIntent());
                break;
        }
        return Unit.INSTANCE;
    }
}
