package app.account.steps;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

// Shared callback; the app builds it only as kind 0, the Google sign-in step of SignInStepFragment.
public final class SignInDispatcher implements OnCompleteListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    /**
     * kind picks the branch in methods that switch on it; owner and payload are cast to whatever
     * that branch expects, so a dispatcher built with the wrong pair fails with a
     * ClassCastException only when the callback fires.
     */
    public SignInDispatcher(Object owner, int kind, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    // Launches the sign-in intent of the client once its sign-out has finished.
    @Override
    public final void onComplete(Task registry) {
        SignInStepFragment fragment = (SignInStepFragment) this.owner;
        o5.h_2.e(registry, "it");
        GoogleSignInClient client = (GoogleSignInClient) this.payload;
        // The result comes back through the fragment's shared launcher, which is why the fragment
        // sets requestCode before this runs.
        fragment.signInLauncher.launch(client.getSignInIntent());
    }
}
