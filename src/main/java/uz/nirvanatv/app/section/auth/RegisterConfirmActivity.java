/*
 * Confirmation step of registration. It shows the email, takes a code that is typed in, read from
 * a VIEW intent's query or delivered by SMS, and exchanges email and code for a token through the
 * API's getToken call. onCreate binds the views, starts the resend countdown and the SMS
 * retriever, then handles the launching intent, and onNewIntent passes later intents through the
 * same handleIntent. The SMS receiver is registered in onResume and unregistered in onPause, with
 * receiverRegistered keeping the two in step.
 */
package uz.nirvanatv.app.section.auth;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;

import authflow.ConfirmCallback;
import authflow.ConfirmClickListener;
import authflow.ConfirmResultCallback;

import checks.NullChecks;

import com.bumptech.glide.c_2;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.textfield.TextInputEditText;

import common.BaseActivity;
import common.EditorActionListener;
import adapters.ConsumerAdapter;
import common.TaskCallback;

import compat.ReceiverCompat;

import core.SpeedTestEngine;

import disposables.DisposableBag;

import io.reactivex.Single;

import kotlin.text.StringsKt;

import network.ApiService;

import observers.ConsumerObserver;

import receivers.IndexedReceiver;

import results.ResultLauncher;

import schedulers.UiSchedulers;

import timers.ResendTimer;

import uz.nirvanatv.base.api.ApiSuccess;
import uz.nirvanatv.base.api.response.ApiTokenResponse;

public final class RegisterConfirmActivity extends BaseActivity {
    public static final int DEFAULT_CODE;
    public TextInputEditText code;
    public TextView description;
    public TextView resetTimer;
    public Button resend;
    public Button submit;
    public View progress;
    public String email;
    public boolean launchedFromWall;
    public boolean loading;
    /**
     * True only between a registration in onResume and the matching unregister in onPause. The
     * flag matters because unregistering a receiver that is not registered throws
     * IllegalArgumentException.
     */
    public boolean receiverRegistered;
    /**
     * Countdown restarted by startResendTimer and cancelled in onDestroy.
     */
    public final ResendTimer resendTimer = new ResendTimer(this);
    public final ResultLauncher resultLauncher = o(new ActivityResultContracts.StartActivityForResult(), new ConfirmResultCallback(this));
    /**
     * Receiver for SMS retrieval broadcasts, created with index 7. It is registered only while the
     * activity is resumed.
     */
    public final IndexedReceiver smsReceiver = new IndexedReceiver(7, this);

    static {
        DEFAULT_CODE = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // String.valueOf turns a missing email extra into the text "null", so the field is never
        // null after this line.
        this.email = String.valueOf(getIntent().getStringExtra("email"));
        setContentView(2131558438);
        launchedFromWall = getIntent().getBooleanExtra("extra_launched_from_wall", false);
        View codeView = findViewById(2131362128);
        NullChecks.checkNotNullExpressionValue(codeView, "findViewById(...)");
        code = (TextInputEditText) codeView;
        View descriptionView = findViewById(2131362149);
        NullChecks.checkNotNullExpressionValue(descriptionView, "findViewById(...)");
        description = (TextView) descriptionView;
        View timerView = findViewById(2131363075);
        NullChecks.checkNotNullExpressionValue(timerView, "findViewById(...)");
        resetTimer = (TextView) timerView;
        View resendView = findViewById(2131363074);
        NullChecks.checkNotNullExpressionValue(resendView, "findViewById(...)");
        this.resend = (Button) resendView;
        View submitView = findViewById(2131363255);
        NullChecks.checkNotNullExpressionValue(submitView, "findViewById(...)");
        this.submit = (Button) submitView;
        View progressView = findViewById(2131362998);
        NullChecks.checkNotNullExpressionValue(progressView, "findViewById(...)");
        progress = progressView;
        Toolbar toolbar = (Toolbar) findViewById(2131361991);
        setSupportActionBar(toolbar);
        c_2 actionBar = s();
        if (actionBar != null) {
            actionBar.D(true);
        }
        c_2 titleBar = s();
        if (titleBar != null) {
            titleBar.H(getString(2131952736));
        }
        // Navigation, submit and resend share ConfirmClickListener and are told apart by index 1,
        // 0 and 2.
        toolbar.setNavigationOnClickListener(new ConfirmClickListener(this, 1));
        TextView descriptionText = description;
        if (descriptionText == null) {
            NullChecks.throwUninitialized("description");
            throw null;
        }
        String emailAddress = this.email;
        if (emailAddress == null) {
            NullChecks.throwUninitialized("email");
            throw null;
        }
        descriptionText.setText(emailAddress);
        View submitButton = this.submit;
        if (submitButton == null) {
            NullChecks.throwUninitialized("submit");
            throw null;
        }
        submitButton.setOnClickListener(new ConfirmClickListener(this, 0));
        TextView codeText = code;
        if (codeText == null) {
            NullChecks.throwUninitialized("code");
            throw null;
        }
        codeText.setOnEditorActionListener(new EditorActionListener(6, this));
        View resendButton = this.resend;
        if (resendButton == null) {
            NullChecks.throwUninitialized("resend");
            throw null;
        }
        resendButton.setOnClickListener(new ConfirmClickListener(this, 2));
        ((ImageView) findViewById(2131361980)).setVisibility(launchedFromWall ? 8 : 0);
        // The countdown starts on every creation, so resend begins hidden with the timer text
        // visible.
        startResendTimer();
        setLoading(false);
        // Start listening for the confirmation SMS
        Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();
        TaskCallback callback = new TaskCallback(9);
        // The completion callback runs on the main thread through TaskExecutors.MAIN_THREAD.
        task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, callback);
        Intent intent = getIntent();
        NullChecks.checkNotNullExpressionValue(intent, "getIntent(...)");
        // The launching intent is handled last, once views and listeners are ready, because a
        // token in it submits at once.
        handleIntent(intent);
    }

    @Override
    public final void onDestroy() {
        resendTimer.cancel();
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        NullChecks.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);
        // An intent delivered to a reused instance goes through the same handling as the launching
        // one.
        handleIntent(intent);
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
            // Registered with SmsRetriever.SEND_PERMISSION, so only a sender holding that
            // permission can deliver the broadcast.
            ReceiverCompat.registerReceiver(this, smsReceiver, filter, SmsRetriever.SEND_PERMISSION, 2);
            receiverRegistered = true;
        }
    }

    /**
     * Acts only on VIEW intents whose data URI has at least one path segment; all others are
     * ignored. An email query parameter replaces the stored email and the shown text. A token
     * query parameter fills the code field and submits at once. Example: a URI ending in
     * /confirm?email=...&token=1234 sets the email and submits 1234, while one with only email
     * updates the text and waits for input.
     */
    public final void handleIntent(Intent intent) {
        if (NullChecks.areEqual(intent.getAction(), "android.intent.action.VIEW")) {
            Uri data = intent.getData();
            if (data != null && data.getPathSegments().size() >= 1) {
                String emailParameter = data.getQueryParameter("email");
                if (emailParameter != null) {
                    email = emailParameter;
                    TextView descriptionView = description;
                    if (descriptionView == null) {
                        NullChecks.throwUninitialized("description");
                        throw null;
                    }
                    descriptionView.setText(emailParameter);
                }
                String tokenParameter = data.getQueryParameter("token");
                if (tokenParameter != null) {
                    TextView codeView = code;
                    if (codeView == null) {
                        NullChecks.throwUninitialized("code");
                        throw null;
                    }
                    codeView.setText(tokenParameter);
                    submitCode();
                    return;
                }
            }
        }
    }

    public final void startResendTimer() {
        CountDownTimer timer = this.resendTimer;
        // Cancelling first restarts the countdown from the beginning instead of leaving a running
        // one going.
        timer.cancel();
        View resendView = this.resend;
        if (resendView == null) {
            NullChecks.throwUninitialized("resend");
            throw null;
        }
        resendView.setVisibility(8);
        View timerView = this.resetTimer;
        if (timerView == null) {
            NullChecks.throwUninitialized("resetTimer");
            throw null;
        }
        timerView.setVisibility(0);
        timer.start();
    }

    /**
     * Submit and resend are both disabled while loading, so neither can start a second request,
     * and progress shows only while loading.
     */
    public final void setLoading(boolean loading) {
        this.loading = loading;
        View submitView = this.submit;
        if (submitView == null) {
            NullChecks.throwUninitialized("submit");
            throw null;
        }
        boolean enabled = !loading;
        submitView.setEnabled(enabled);
        View resendView = this.resend;
        if (resendView == null) {
            NullChecks.throwUninitialized("resend");
            throw null;
        }
        resendView.setEnabled(enabled);
        View progressView = this.progress;
        if (progressView == null) {
            NullChecks.throwUninitialized("progress");
            throw null;
        }
        progressView.setVisibility(loading ? 0 : 8);
    }

    /**
     * A null or whitespace-only code becomes empty, marks the code field with an error and sends
     * nothing. Otherwise loading goes on and getToken is called with the email and the trimmed
     * code. Results arrive on the main thread, success going to ConfirmCallback index 3 and
     * failure to index 4, and the observer joins compositeDisposable.
     */
    public final void submitCode() {
        TextInputEditText codeInput = code;
        if (codeInput == null) {
            NullChecks.throwUninitialized("code");
            throw null;
        }
        Editable text = codeInput.getText();
        String rawCode;
        String codeText;
        if (text != null && (rawCode = text.toString()) != null) {
            codeText = StringsKt.trim(rawCode).toString();
        } else {
            codeText = null;
        }
        if (codeText == null) {
            codeText = "";
        }
        if (codeText.length() == 0) {
            TextView codeView = code;
            if (codeView == null) {
                NullChecks.throwUninitialized("code");
                throw null;
            }
            codeView.setError(getString(2131952241));
            return;
        }
        setLoading(true);
        ApiService api = SpeedTestEngine.getApi();
        String emailAddress = this.email;
        if (emailAddress == null) {
            NullChecks.throwUninitialized("email");
            throw null;
        }
        Single<ApiSuccess<ApiTokenResponse>> request = api.getToken(emailAddress, codeText);
        Single observed = request.observeOn(UiSchedulers.mainThread());
        ConfirmCallback onToken = new ConfirmCallback(this, 3);
        ConsumerAdapter successConsumer = new ConsumerAdapter(24, onToken);
        ConfirmCallback onError = new ConfirmCallback(this, 4);
        ConsumerObserver observer = (ConsumerObserver) observed.subscribeWith(new ConsumerObserver(successConsumer, 1, new ConsumerAdapter(25, onError)));
        DisposableBag disposables = compositeDisposable;
        NullChecks.checkNotNull(disposables, "compositeDisposable");
        disposables.add(observer);
    }
}
