package app.account.steps;

import android.accounts.Account;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Toast;

import androidx.leanback.app.I_2;
import androidx.leanback.widget.b0_2;

import auth.AuthRepository;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import uz.nirvanatv.app.R;
import uz.nirvanatv.app.presentation.auth.QrLoginActivity;

public final class SignInStepFragment extends HiltBrowseFragment {
    public AuthRepository viewModelFactory;
    public B3.a signInClient;
    public final i0.m_2 signInLauncher;
    public int requestCode;

    public SignInStepFragment() {
        f.a contract = new f.a(2);


        // One launcher, created with the fragment, serves both the QR login and the Google sign-in
        // flows.
        this.signInLauncher = (i0.m_2) V(new CallbackDispatcher(0, this), contract);
    }

    @Override
    public final void G(Bundle bundle) {
        super.G(bundle);
        D3.e_2 availability = D3.e_2.d;
        int status = availability.b(Y(), D3.f_2.a_2);
        // When the availability check returns anything but 0, signInClient stays null. Choosing
        // Google sign-in then only shows a toast.
        if (status != 0) {
            return;
        }
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.w;
        new HashSet();
        new HashMap();
        G3.u_2.e(defaultOptions);
        ArrayList scopes = defaultOptions.n;
        HashSet scopeSet = new HashSet(scopes);
        String existingClientId = defaultOptions.s;
        Account account = defaultOptions.o;
        String hostedDomain = defaultOptions.t;
        HashMap extensions = GoogleSignInOptions.c(defaultOptions.u);
        String logSessionId = defaultOptions.v;
        String serverClientId = u(R.string.default_web_client_id);
        // A server client id is required. If the defaults already carry a different one, the check
        // fails.
        G3.u_2.c(serverClientId);
        G3.u_2.a("two different server client ids provided", existingClientId == null || existingClientId.equals(serverClientId));
        scopeSet.add(GoogleSignInOptions.x);
        // Scope z is dropped whenever scope A is present. Scope y is added when there is no
        // account or the scope set is non-empty.
        if (scopeSet.contains(GoogleSignInOptions.A)) {
            Scope scope = GoogleSignInOptions.z;
            if (scopeSet.contains(scope)) {
                scopeSet.remove(scope);
            }
        }
        if (account == null || !scopeSet.isEmpty()) {
            scopeSet.add(GoogleSignInOptions.y);
        }
        ArrayList scopeList = new ArrayList(scopeSet);
        boolean serverAuthCodeRequested = defaultOptions.q;
        boolean forceCodeForRefreshToken = defaultOptions.r;
        // The rebuilt options request an ID token for the web client id. Every other field is
        // copied from the defaults.
        GoogleSignInOptions resolvedOptions = new GoogleSignInOptions(3, scopeList, account, true, serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId, hostedDomain, extensions, logSessionId);
        i0.w_2 activity = W();
        v4.f_2 exceptionMapper = new v4.f_2();
        Looper mainLooper = activity.getMainLooper();
        // Client callbacks are delivered on the activity's main looper.
        G3.u_2.f(mainLooper, "Looper must not be null.");
        E3.e_2 apiSettings = new E3.e_2(exceptionMapper, mainLooper);
        io.sentry.internal.debugmeta.c_2 apiKey = A3.a.a;
        signInClient = new B3.a(activity, activity, apiKey, resolvedOptions, apiSettings);
    }

    @Override
    public final void n0(ArrayList list) {
        Y();

        String playlistsString = u(R.string.action_join);
        // Each action id must match a branch in r0. The list order here (1, 5, 2, 4, 3, 0) is the
        // display order, not the id order.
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
        long actionId = action.a;
        if (actionId == 1) {
            JoinStep playlistsFragment = new JoinStep();
            I_2.e0(s(), playlistsFragment);
        }
        else if (actionId == 2) {
            // requestCode is set before the shared launcher is used, recording which flow started
            // it.
            requestCode = 9006;
            Intent intent = new Intent(Y(), QrLoginActivity.class);
            signInLauncher.a(intent, null);
        } else if (actionId == 4) {
            I_2.e0(s(), new ProfileEditStep());
        } else if (actionId == 3) {
            I_2.e0(s(), new EmailEntryStep());
        }
        else if (actionId == 0) {
            W().finish();
        }
        else if (actionId == 5) {
            // signInClient is null when the availability check in G failed.
            B3.a client = signInClient;
            if (client == null) {
                Toast.makeText(Y(), R.string.api_not_available, 0).show();
            } else {
                requestCode = 9004;
                X3.o_2 taskDoWrite = client.c();
                // A kind 0 dispatcher launches the matching sign-in intent once the task reports
                // back through V.
                SignInDispatcher callback = new SignInDispatcher(this, 0, client);
                taskDoWrite.a(callback);
            }
        }


    }
}
