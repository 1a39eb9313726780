package uz.nirvanatv.app.section.auth;

import actions.EditorAction;
import actions.ResponseHandler;

import gmsoptions.NoOptionsHolder;
import gmsoptions.SettingsHolder;

import text.Texts;

import reactive.SingleCall;

import network.SpeedTestEngine;

import operators.DeliveringObserver;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import checks.Equality;

import common.BaseActivity;
import common.TaggedCallback;
import common.TaggedListener;

import compat.ReceiverCompat;

import consent.SmsConsentClient;

import contracts.ResultContract;

import errors.ErrorWrapper;

import gmsapi.SmsApis;

import launchers.ResultLauncher;

import observers.CallbackObserver;

import receivers.TaggedReceiver;

import references.MethodRef;

import scheduling.MainSchedulers;
import scheduling.TaskScheduler;

import tasks.TaskThreads;

import bindings.ClickAction;
import bindings.TaggedConsumer;

import uz.nirvanatv.app.R;
import uz.nirvanatv.base.api.request.PasswordResetRequest;
import uz.nirvanatv.base.api.response.PasswordResetResponse;

/**
 * Screen for setting a new password with a reset code. The email and code come from intent extras
 * or a deep link. An SMS consent client is also started while the screen is created.
 */
public final class ResetPasswordActivity extends BaseActivity {

    public EditText code;
    public TextView emailDescription;
    public EditText newPassword;
    public EditText repeatedPassword;
    public Button submit;
    public View progress;

    public String email;

    /**
     * Kept in step with the receiver so onResume never registers it twice and onPause only
     * unregisters it while registered.
     */
    public boolean receiverRegistered;

    public final ResultLauncher smsPermissionLauncher =
            (ResultLauncher) o(new ResultContract(4), new TaggedCallback(28, this));

    public final TaggedReceiver smsReceiver =
            new TaggedReceiver(8, this);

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

        // May be null. If it stays null, submitReset does nothing; a deep link with an email can
        // still supply it later.
        email = getIntent().getStringExtra("email");
        boolean launchedFromWall = getIntent().getBooleanExtra("extra_launched_from_wall", false);
        findViewById(R.id.logo).setVisibility(launchedFromWall ? View.GONE : View.VISIBLE);
        emailDescription.setText(email != null ? email : "");

        // Must run after the views are bound, because it writes into code and emailDescription.
        handleDeepLink(getIntent());

        submit.setOnClickListener(new ClickAction(this, 0));
        repeatedPassword.setOnEditorActionListener(new EditorAction(7, this));

        SmsConsentClient smsUserConsent = new SmsConsentClient(
                this, this,
                SmsApis.RETRIEVER,
                NoOptionsHolder.NO_OPTIONS,
                SettingsHolder.DEFAULT
        );
        smsUserConsent.start().addListener(TaskThreads.MAIN, new TaggedListener(9));
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent() calls see the newest one.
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
            // SMS_RETRIEVED is broadcast by the SMS Retriever API. The receiver is only registered
            // between onResume and onPause.
            IntentFilter filter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
            ReceiverCompat.register(this, smsReceiver, filter, null, 2);
            receiverRegistered = true;
        }
    }

    public final void handleDeepLink(Intent intent) {
        if (Equality.areEqual(intent.getAction(), Intent.ACTION_VIEW)) {
            Uri uri = intent.getData();
            if (uri != null) {
                // the token is either the last path segment or, for ".../reset", a query parameter
                String token = uri.getLastPathSegment();
                // If the path ends in "reset" but has no token parameter, token becomes null and
                // code keeps its text.
                if (Equality.areEqual(token, "reset")) {
                    token = uri.getQueryParameter("token");
                }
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
     * Disabling submit stops a second request from being sent while one is pending.
     */
    public final void setLoading(boolean loading) {
        submit.setEnabled(!loading);
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    public final void submitReset() {
        String resetEmail = email;
        // With no email the call returns without showing any error.
        if (resetEmail == null) {
            return;
        }

        String codeValue = Texts.trim(code.getText().toString()).toString();
        String newPasswordValue = Texts.trim(newPassword.getText().toString()).toString();
        String repeatedPasswordValue = Texts.trim(repeatedPassword.getText().toString()).toString();

        // Errors accumulate, so every invalid field is flagged in one pass instead of stopping at
        // the first.
        boolean error = false;

        if (codeValue.length() == 0) {
            code.setError(getString(2131952241));
            error = true;
        }
        if (newPasswordValue.length() == 0) {
            newPassword.setError(getString(2131952052));
            error = true;
        }
        if (repeatedPasswordValue.length() == 0) {
            repeatedPassword.setError(getString(2131952052));
            error = true;
        } else if (!newPasswordValue.equals(repeatedPasswordValue)) {
            repeatedPassword.setError(getString(2131952540));
            error = true;
        }

        if (error) return;

        // Loading starts only after all checks pass.
        setLoading(true);

        PasswordResetRequest request = new PasswordResetRequest(
                resetEmail, codeValue, newPasswordValue, repeatedPasswordValue);

        SingleCall<PasswordResetResponse> resetSingle = SpeedTestEngine.service().resetPassword(request);
        TaskScheduler scheduler = MainSchedulers.mainThread();

        ResponseHandler resetOnSuccess = new ResponseHandler(22, this);
        TaggedCallback successConsumer = new TaggedCallback(29, resetOnSuccess);
        MethodRef renderErrorRef = new MethodRef(1, this, ResetPasswordActivity.class, "renderError",
                "renderError(Ljava/lang/Throwable;)V", 0, 0, 20);
        TaggedConsumer errorConsumer = new TaggedConsumer(0, renderErrorRef);
        CallbackObserver resetObserver = new CallbackObserver(successConsumer, 1, errorConsumer);
        // results are delivered on the main thread
        try {
            // A NullPointerException is rethrown unchanged. Any other Throwable goes through
            // ErrorWrapper.wrap and the result is thrown.
            resetSingle.subscribe(new DeliveringObserver(resetObserver, scheduler, 1));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw ErrorWrapper.wrap(e, "subscribeActual failed", e);
        }
        // Held in compositeDisposable with the activity's other subscriptions.
        compositeDisposable.add(resetObserver);
    }
}
