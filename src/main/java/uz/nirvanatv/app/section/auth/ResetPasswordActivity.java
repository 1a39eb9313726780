/*
 * Lets the user set a new password for an account email, given a reset code. The email comes from
 * the "email" extra, and the code and email can also come from a VIEW deep link, both at creation
 * and in onNewIntent. submitReset trims and checks the three fields locally. Only when all pass
 * does it send a PasswordResetRequest and observe the result on the main thread; failures go to
 * renderError, which re-enables the form. An SMS user-consent request is started in onCreate, and
 * the SMS_RETRIEVED receiver is registered only between onResume and onPause.
 */
package uz.nirvanatv.app.section.auth;

import actions.ResponseHandler;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import io.reactivex.Scheduler;
import io.reactivex.Single;

import core.SpeedTestEngine;

import observers.SchedulingObserver;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.TaskExecutors;

import common.BaseActivity;
import common.EditorActionListener;
import common.TaggedCallback;
import common.TaskCallback;

import compat.ReceiverCompat;

import errors.Failures;

import functions.MethodReference;

import java.util.List;

import results.ResultLauncher;

import observers.CallbackObserver;

import receivers.IndexedReceiver;

import schedulers.UiSchedulers;

import screens.Callback;

import bindings.ClickAction;

import uz.nirvanatv.app.R;
import uz.nirvanatv.base.api.error.LoginError;
import uz.nirvanatv.base.api.request.PasswordResetRequest;
import uz.nirvanatv.base.api.response.PasswordResetResponse;

public final class ResetPasswordActivity extends BaseActivity {

    /**
     * The view fields are null until onCreate binds them, so handleDeepLink and submitReset may
     * only run after that.
     */
    public EditText code;
    public TextView emailDescription;
    public EditText newPassword;
    public EditText repeatedPassword;
    public Button submit;
    public View progress;

    /**
     * Starts as the "email" extra and is replaced by a deep link's "email" query parameter; while
     * it is null, submitReset does nothing.
     */
    public String email;

    /**
     * Pairs registration with unregistration, so each onResume/onPause cycle registers the
     * receiver at most once; Android throws IllegalArgumentException when unregistering a receiver
     * that is not registered.
     */
    public boolean receiverRegistered;

    public final ResultLauncher smsPermissionLauncher =
            (ResultLauncher) o(new ActivityResultContracts.StartActivityForResult(), new TaggedCallback(28, this));

    /**
     * Registered in onResume for SMS_RETRIEVED broadcasts and unregistered in onPause.
     */
    public final IndexedReceiver smsReceiver =
            new IndexedReceiver(8, this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131558632);

        emailDescription = findViewById(R.id.descriptionView);
        code = findViewById(R.id.codeView);
        newPassword = findViewById(R.id.newPasswordView);
        repeatedPassword = findViewById(R.id.repeatedPasswordView);
        submit = findViewById(R.id.submitButton);
        progress = findViewById(R.id.progress);

        Toolbar toolbar = findViewById(R.id.toolbar);
        u(toolbar);
        com.bumptech.glide.c_2 actionBar = s();
        if (actionBar != null) {
            actionBar.D(true);
        }
        actionBar = s();
        if (actionBar != null) {
            actionBar.H(getString(2131952773));
        }
        toolbar.setNavigationOnClickListener(new ClickAction(this, 1));

        // A missing extra leaves email null, and the description then shows empty text.
        email = getIntent().getStringExtra("email");
        boolean launchedFromWall = getIntent().getBooleanExtra("extra_launched_from_wall", false);
        findViewById(R.id.logo).setVisibility(launchedFromWall ? View.GONE : View.VISIBLE);
        emailDescription.setText(email != null ? email : "");

        // Runs after the extra is read and the views are bound, so an email in the link overrides
        // the extra and the token can be written into the code field.
        handleDeepLink(getIntent());

        submit.setOnClickListener(new ClickAction(this, 0));
        repeatedPassword.setOnEditorActionListener(new EditorActionListener(7, this));

        SmsRetrieverClient smsUserConsent = SmsRetriever.getClient(this);
        // A null sender number puts no restriction on which sender's message may be offered for
        // consent.
        smsUserConsent.startSmsUserConsent(null).addOnCompleteListener(TaskExecutors.MAIN_THREAD, new TaskCallback(9));
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see the newest link, not the
        // one the activity was started with.
        setIntent(intent);
        handleDeepLink(intent);
    }

    @Override
    public final void onPause() {
        if (receiverRegistered) {
            unregisterReceiver(smsReceiver);
            receiverRegistered = false;
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
            // SmsRetriever.SEND_PERMISSION limits delivery to broadcasters holding that
            // permission.
            ReceiverCompat.registerReceiver(this, smsReceiver, filter, SmsRetriever.SEND_PERMISSION, 2);
            receiverRegistered = true;
        }
    }

    public final void handleDeepLink(Intent intent) {
        if (Intrinsics.areEqual(intent.getAction(), Intent.ACTION_VIEW)) {
            Uri uri = intent.getData();
            if (uri != null) {
                // the token is either the last path segment or, for ".../reset", a query parameter
                String token = uri.getLastPathSegment();
                if (Intrinsics.areEqual(token, "reset")) {
                    token = uri.getQueryParameter("token");
                }
                // A ".../reset" link without a token parameter leaves whatever is already in the
                // code field.
                if (token != null) {
                    code.setText(token);
                }
                String resetEmail = uri.getQueryParameter("email");
                if (resetEmail != null) {
                    email = resetEmail;
                    emailDescription.setText(resetEmail);
                }
            }
        }
    }

    /**
     * Disabling submit while the request runs keeps a second tap from sending a duplicate request.
     */
    public final void setLoading(boolean loading) {
        submit.setEnabled(!loading);
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    public final void submitReset() {
        String resetEmail = email;
        // Without an email no request can be built, so the tap is ignored with no error shown.
        if (resetEmail == null) {
            return;
        }

        // Values are trimmed first, so input of only spaces counts as empty and surrounding spaces
        // never reach the server.
        String codeValue = StringsKt.trim(code.getText().toString()).toString();
        String newPasswordValue = StringsKt.trim(newPassword.getText().toString()).toString();
        String repeatedPasswordValue = StringsKt.trim(repeatedPassword.getText().toString()).toString();

        boolean error = false;

        // Every field is checked before returning, so all errors show at once instead of one per
        // tap.
        if (codeValue.length() == 0) {
            code.setError(getString(2131952241));
            error = true;
        }
        if (newPasswordValue.length() == 0) {
            newPassword.setError(getString(2131952052));
            error = true;
        }
        // The mismatch check runs only when the repeated value is non-empty: new "abc" with
        // repeated "" gets the required-field error, and with repeated "abd" the mismatch error.
        if (repeatedPasswordValue.length() == 0) {
            repeatedPassword.setError(getString(2131952052));
            error = true;
        } else if (!newPasswordValue.equals(repeatedPasswordValue)) {
            repeatedPassword.setError(getString(2131952540));
            error = true;
        }

        if (error) return;

        // Loading starts only after validation passes; renderError is where it is turned off again
        // on failure.
        setLoading(true);

        PasswordResetRequest request = new PasswordResetRequest(
                resetEmail, codeValue, newPasswordValue, repeatedPasswordValue);

        Single<PasswordResetResponse> resetSingle = SpeedTestEngine.api().resetPassword(request);
        Scheduler scheduler = UiSchedulers.mainThread();

        ResponseHandler resetOnSuccess = new ResponseHandler(22, this);
        TaggedCallback successConsumer = new TaggedCallback(29, resetOnSuccess);
        // Failures are routed through a reference to renderError, wrapped in errorConsumer.
        MethodReference renderErrorRef = new MethodReference(1, this, ResetPasswordActivity.class, "renderError",
                "renderError(Ljava/lang/Throwable;)V", 0, 0, 20);
        Callback errorConsumer = new Callback(0, renderErrorRef);
        CallbackObserver resetObserver = new CallbackObserver(successConsumer, 1, errorConsumer);
        // results are delivered on the main thread
        try {
            // A NullPointerException is rethrown unchanged; any other throwable from subscribing
            // is wrapped with the message "subscribeActual failed".
            resetSingle.subscribe(new SchedulingObserver(resetObserver, scheduler, 1));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw Failures.wrap(e, "subscribeActual failed", e);
        }
        // Keeps the observer in the activity's compositeDisposable so the request can be disposed
        // along with the others held there.
        compositeDisposable.add(resetObserver);
    }

    /** The new password was refused: the form is usable again and the server's messages show. */
    public final void renderError(Throwable error) {
        setLoading(false);
        // The parsed error's second part is flattened into one list. An empty list shows the
        // generic message; ["Too short", "Needs a digit"] shows as two lines in one long toast.
        List<String> messages = LoginError.Companion.parse(error).getSecond().flatten();
        Toast.makeText(this, messages.isEmpty() ? getString(R.string.message_something_went_wrong) : TextUtils.join("\n", messages), Toast.LENGTH_LONG).show();
    }
}
