package app.account.steps;

import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;

// Shared implementation of several callback interfaces; dispatchId selects which behaviour runs.
public final class CallbackDispatcher implements ActivityResultCallback {
    /**
     * Each method switches on this id, and any id it doesn't list falls to its default branch. The
     * runtime type of target must match that branch, or the cast throws ClassCastException.
     */
    public final int dispatchId;
    public final Object target;

    public CallbackDispatcher(int dispatchId, Object target) {
        this.dispatchId = dispatchId;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object obj) {
        final ActivityResult result = (ActivityResult) obj;
        switch (this.dispatchId) {
            case 0:
                SignInStepFragment signInStepFragment = (SignInStepFragment) this.target;
                int requestCode = signInStepFragment.requestCode;
                // Only request codes 9004 and 9006 are handled, and any other code is ignored. For
                // 9006, a result code other than -1 is also ignored.
                if (requestCode != 9004) {
                    if (requestCode == 9006 && result.getResultCode() == -1) {
                        signInStepFragment.W().setResult(-1);
                        signInStepFragment.j0();
                        return;
                    }
                    return;
                }
                try {
                    GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(result.getData()).getResult(ApiException.class);
                    String token = account != null ? account.getIdToken() : null;
                    // An account without a token shows the same error toast as a failed sign-in.
                    if (token != null) {
                        y5.B_2.p(androidx.lifecycle.M_2.b(signInStepFragment), null, new TokenSignInTask(signInStepFragment, token, null), 3);
                        return;
                    } else {
                        Toast.makeText(signInStepFragment.Y(), 2131952155, 0).show();
                        return;
                    }
                } catch (ApiException exception) {
                    // Status 12501 ends silently. Every other status shows the error toast.
                    if (exception.getStatusCode() != 12501) {
                        Toast.makeText(signInStepFragment.Y(), 2131952155, 0).show();
                        return;
                    }
                    return;
                }
            default:
                return;
        }
    }
}
