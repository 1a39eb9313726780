/*
 * Shows a sign-in menu of six entries and routes each choice to a sub-step, an activity, or Google
 * sign-in. The constructor creates one final launcher, signInLauncher, and G builds signInClient
 * only when Play services report status 0. r0 dispatches on each entry's tagged value: 1, 4 and 3
 * open JoinStep, ProfileEditStep and EmailEntryStep through I_2.e0, and 0 finishes the activity. 2
 * launches QrLoginActivity through signInLauncher. 5 signs the client out and then, from
 * SignInDispatcher, launches the Google sign-in intent through the same launcher. The QR flow and
 * the Google flow share that launcher, and requestCode records which of them launched last.
 */
package app.account.steps;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.Toast;

import androidx.leanback.app.I_2;
import androidx.leanback.widget.b0_2;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.auth.AuthRepository;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

import uz.nirvanatv.app.R;
import uz.nirvanatv.app.presentation.auth.QrLoginActivity;

public final class SignInStepFragment extends HiltBrowseFragment {
    public AuthRepository authRepository;
    public GoogleSignInClient signInClient;
    public final ActivityResultLauncher signInLauncher;
    /**
     * Stays 0 until r0 sets it, to 9006 before the QR launch or to 9004 before the Google
     * sign-out, and is overwritten on every launch.
     */
    public int requestCode;

    public SignInStepFragment() {
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();


        // The launcher is created only here, so it exists before any action can be chosen, and
        // CallbackDispatcher is built with kind 0 and this fragment.
        this.signInLauncher = V(new CallbackDispatcher(0, this), contract);
    }

    @Override
    public final void G(Bundle bundle) {
        super.G(bundle);
        int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(Y());
        // Any nonzero status leaves signInClient null. Choosing entry 5 then shows the
        // api_not_available toast and no sign-in is attempted.
        if (status != 0) {
            return;
        }
        String serverClientId = u(R.string.default_web_client_id);
        // The options request an ID token for the web client id, and the e-mail.
        GoogleSignInOptions resolvedOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(serverClientId).requestEmail().build();
        signInClient = GoogleSignIn.getClient(W(), resolvedOptions);
    }

    @Override
    public final void n0(ArrayList list) {
        Y();

        // Entries are added in the order 1, 5, 2, 4, 3, 0. r0 matches on the tagged value, so
        // moving an entry in the list does not change what it does.
        String playlistsString = u(R.string.action_join);
        b0_2 action = new b0_2(0L);
        action.a = 1L;
        action.c = playlistsString;
        action.g = null;
        action.d = null;
        action.h = null;
        action.b = null;
        action.i = 0;
        action.j = 524289;
        action.k = 524289;
        action.l = 1;
        action.m = 1;
        action.f = 112;
        action.n = 0;
        action.o = null;
        list.add(action);

        String playlistsString2 = u(R.string.action_googleSignIn);
        b0_2 action2 = new b0_2(0L);
        // Tagged 5 even though it is the second entry, and r0 handles it in its last branch.
        action2.a = 5L;
        action2.c = playlistsString2;
        action2.g = null;
        action2.d = null;
        action2.h = null;
        action2.b = null;
        action2.i = 0;
        action2.j = 524289;
        action2.k = 524289;
        action2.l = 1;
        action2.m = 1;
        action2.f = 112;
        action2.n = 0;
        action2.o = null;
        list.add(action2);


        String playlistsString3 = u(R.string.action_signIn);
        b0_2 action3 = new b0_2(0L);
        action3.a = 2L;
        action3.c = playlistsString3;
        action3.g = null;
        action3.d = null;
        action3.h = null;
        action3.b = null;
        action3.i = 0;
        action3.j = 524289;
        action3.k = 524289;
        action3.l = 1;
        action3.m = 1;
        action3.f = 112;
        action3.n = 0;
        action3.o = null;
        list.add(action3);


        String playlistsString4 = u(R.string.action_editProfile);
        b0_2 action4 = new b0_2(0L);
        action4.a = 4L;
        action4.c = playlistsString4;
        action4.g = null;
        action4.d = null;
        action4.h = null;
        action4.b = null;
        action4.i = 0;
        action4.j = 524289;
        action4.k = 524289;
        action4.l = 1;
        action4.m = 1;
        action4.f = 112;
        action4.n = 0;
        action4.o = null;
        list.add(action4);

        String playlistsString5 = u(R.string.action_emailLogin);
        b0_2 action5 = new b0_2(0L);
        action5.a = 3L;
        action5.c = playlistsString5;
        action5.g = null;
        action5.d = null;
        action5.h = null;
        action5.b = null;
        action5.i = 0;
        action5.j = 524289;
        action5.k = 524289;
        action5.l = 1;
        action5.m = 1;
        action5.f = 112;
        action5.n = 0;
        action5.o = null;
        list.add(action5);

        String playlistsString6 = u(R.string.action_cancel);
        b0_2 action6 = new b0_2(0L);
        action6.a = 0L;
        action6.c = playlistsString6;
        action6.g = null;
        action6.d = null;
        action6.h = null;
        action6.b = null;
        action6.i = 0;
        action6.j = 524289;
        action6.k = 524289;
        action6.l = 1;
        action6.m = 1;
        action6.f = 112;
        action6.n = 0;
        action6.o = null;
        list.add(action6);
    }

    @Override
    public final A0.q_2 q0() {
        String titleString = u(R.string.title_signIn);
        String descriptionString = u(R.string.subtitle_signIn);
        return new A0.q_2(
                titleString, 
                descriptionString, 
                u(R.string.subtitle_signInSubtitle),
                new ColorDrawable(0),
                9);
    }

    @Override
    public final void r0(b0_2 action) {
        o5.h_2.e(action, "action");
        // Values outside 0 to 5 fall through every branch and do nothing.
        long actionId = action.a;
        if (actionId == 1) {
            JoinStep playlistsFragment = new JoinStep();
            I_2.e0(s(), playlistsFragment);
        }
        else if (actionId == 2) {
            // Set before the launch, so the value is already in place when the shared launcher
            // returns its result.
            requestCode = 9006;
            Intent intent = new Intent(Y(), QrLoginActivity.class);
            signInLauncher.launch(intent);
        } else if (actionId == 4) {
            I_2.e0(s(), new ProfileEditStep());
        } else if (actionId == 3) {
            I_2.e0(s(), new EmailEntryStep());
        }
        else if (actionId == 0) {
            W().finish();
        }
        else if (actionId == 5) {
            // Copied to a local so the null check and the later uses all see the same client.
            GoogleSignInClient client = signInClient;
            if (client == null) {
                Toast.makeText(Y(), R.string.api_not_available, 0).show();
            } else {
                requestCode = 9004;
                // The sign-in intent is launched only after this sign-out task completes, in
                // SignInDispatcher.onComplete, which launches it whatever the task's outcome.
                Task taskDoWrite = client.signOut();
                SignInDispatcher callback = new SignInDispatcher(this, 0, client);
                taskDoWrite.addOnCompleteListener(callback);
            }
        }


    }
}
