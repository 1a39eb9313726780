/*
 * Signs a user in by email and password, by a Google token or by a Yandex token, and handles the
 * server's answer. Each login method turns on the loading state and records loginMethod plus the
 * credentials or token it used, so retry() can replay the same attempt. It then subscribes to an
 * API Single and keeps the observer in compositeDisposable. Each login method's error callback is
 * built from a method reference naming handleLoginError, which places field errors, resends
 * activation, opens the device-limit dialog or shows a toast. completeLogin logs analytics, stores
 * the session token and starts a user reload.
 */
package uz.nirvanatv.app.section.auth;

import common.BaseActivity;
import common.EditorActionListener;
import common.TextWatcherAdapter;

import functions.MethodReference;

import validation.InputFormat;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import schedulers.UiSchedulers;

import core.SpeedTestEngine;

import disposables.DisposableBag;

import network.ApiService;

import errors.Errors;

import observers.LambdaObserver;
import observers.SchedulingObserver;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.c_2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import results.ResultLauncher;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import screens.Callback;

import login.DeviceLimitDialog;
import login.FieldWatcher;
import login.LoginClick;
import login.LoginMethod;
import login.ResetErrorHandler;
import login.ResultCallback;
import login.Retryable;
import login.Step;

import uz.nirvanatv.base.api.ApiSuccess;
import uz.nirvanatv.base.api.error.LoginError;
import uz.nirvanatv.base.api.response.ApiTokenResponse;

/**
 * Implements Retryable through retry(), which repeats whichever login ran last using the fields
 * below.
 */
public class LoginActivity extends BaseActivity implements Retryable {

    public static final int STABILITY = 0;
    public TextInputEditText emailInput;
    public TextInputLayout emailHolder;
    public TextInputEditText passwordInput;
    public TextInputLayout passwordHolder;
    public View submitButton;
    public View overlay;
    public View wallBackButton;
    public boolean loading;
    public boolean launchedFromWall;
    /**
     * Set by each login method before its request; retry() switches on its ordinal, sending 0 to a
     * toast and 1, 2 and 3 to the email, Google and Yandex calls.
     */
    public LoginMethod loginMethod = LoginMethod.NONE;
    /**
     * Kept by loginWithEmail for retry(); handleLoginError also reads email to resend activation,
     * and skips that while it is blank.
     */
    public String email = "";
    public String password = "";
    /**
     * Token of the last Google or Yandex attempt, passed back unchanged by retry().
     */
    public String pendingToken = "";
    public final ResultLauncher signInLauncher;

    public LoginActivity() {
        // Two result contracts are registered here, each with its own ResultCallback index; only
        // the first is kept, as signInLauncher.
        this.signInLauncher = this.o(new ActivityResultContracts.StartActivityForResult(), new ResultCallback(this, 1));
        this.o(new ActivityResultContracts.StartActivityForResult(), new ResultCallback(this, 2));
    }

    /**
     * Runs the success bookkeeping. isNew() must be exactly Boolean.TRUE to count as a sign-up;
     * false or null logs a login event with the method name lowercased, so EMAIL_PASSWORD is sent
     * as "email_password".
     */
    public static final void completeLogin(LoginActivity activity, ApiTokenResponse response) {
        DisposableBag disposables = activity.compositeDisposable;
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
        if (Intrinsics.areEqual(response.isNew(), Boolean.TRUE)) {
            analytics.logEvent("sign_up", null);
        } else {
            Bundle params = new Bundle();
            String method = activity.loginMethod.name();
            Locale locale = Locale.ROOT;
            String lowerCase = method.toLowerCase(locale);
            params.putString("method", lowerCase);
            analytics.logEvent("login", params);
        }

        // The stored referral id is reset to -1, the value the Google and Yandex calls treat as no
        // referral and send as null.
        SpeedTestEngine.getPreferences().edit().putInt("referral_id", -1).apply();
        SpeedTestEngine.getSession().saveToken(response);

        // The bag is cleared before the user reload and the result delivery below are added to it,
        // so those two are its only entries afterwards.
        disposables.clear();

        Completable userLoad = SpeedTestEngine.users().load(1).ignoreElement();
        // onErrorComplete turns a failed user reload into a plain completion, so a reload error
        // never reaches an error handler here.
        disposables.add(userLoad.onErrorComplete().subscribe());

        Scheduler scheduler = UiSchedulers.main();
        ResultCallback resultCallback = new ResultCallback(activity, 0);
        Step step = new Step(activity, 0);
        Callback stepCallback = new Callback(10, step);
        // Completes immediately, delivering the result through the main scheduler
        Disposable observer = Completable.complete().observeOn(scheduler).subscribe(resultCallback, stepCallback);
        disposables.add(observer);
    }

    /**
     * Error handler for the login calls. Loading is turned off first so the form is usable again
     * whatever happens next; field errors are always placed, then the 412, device-limit and toast
     * cases are tried in that order, the first two returning when they apply.
     */
    public static final void handleLoginError(LoginActivity activity, Throwable error) {
        activity.setLoading(false);
        Pair pair = LoginError.Companion.parse(error);
        // parse yields a numeric status code as the first element and the parsed error body as the
        // second.
        int statusCode = ((Number) pair.getFirst()).intValue();
        LoginError loginError = (LoginError) pair.getSecond();

        // Each field's messages are joined one per line, so ["Too short", "Needs a digit"] shows
        // as two lines under the field; a field absent from the map is left as it was.
        ArrayList<String> emailErrors = (ArrayList) loginError.getErrors().get("email");
        if (emailErrors != null) {
            activity.emailHolder.setError(TextUtils.join("\n", emailErrors));
        }

        ArrayList<String> passwordErrors = (ArrayList) loginError.getErrors().get("password");
        if (passwordErrors != null) {
            activity.passwordHolder.setError(TextUtils.join("\n", passwordErrors));
        }

        // A 412 with a non-blank email resends activation for that address and stops here,
        // skipping the device-limit and toast branches. email comes from the last loginWithEmail
        // call, so a Google or Yandex failure uses it too if one was made.
        if (statusCode == 412 && !StringsKt.isBlank(activity.email)) {
            Single<ApiSuccess<Object>> resendCall = SpeedTestEngine.api().resendActivation(activity.email);
            Scheduler scheduler = UiSchedulers.main();
            Step step = new Step(activity, 1);
            Callback onSuccess = new Callback(11, step);
            ResetErrorHandler errorHandler = new ResetErrorHandler(activity);
            Callback onError = new Callback(12, errorHandler);
            LambdaObserver observer = new LambdaObserver(onSuccess, 1, onError);
            // A NullPointerException is rethrown unchanged; any other failure while subscribing is
            // wrapped by Errors.wrapFailure before being thrown.
            try {
                resendCall.subscribeWith(new SchedulingObserver(observer, scheduler, 1));
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                throw Errors.wrapFailure(e, "subscribeActual failed", e);
            }

            DisposableBag disposables = activity.compositeDisposable;
            // Kept in compositeDisposable next to the login observers.
            disposables.add(observer);
            return;
        }

        LoginError.Data data = loginError.getData();
        String token = data == null ? null : data.getToken();
        // The device-limit dialog opens only when token, device_limit and device_count are all
        // present and non-blank; if any is missing the code falls through to the toast check.
        if (token != null && !StringsKt.isBlank(token)) {
            String limit = data == null ? null : data.getDevice_limit();
            if (limit != null && !StringsKt.isBlank(limit)) {
                String count = data == null ? null : data.getDevice_count();
                if (count != null && !StringsKt.isBlank(count)) {
                    String dialogToken = data == null ? null : data.getToken();
                    String dialogLimit = data == null ? null : data.getDevice_limit();
                    String dialogCount = data == null ? null : data.getDevice_count();

                    DeviceLimitDialog dialog = new DeviceLimitDialog();
                    Bundle args = new Bundle();
                    // The three values travel as fragment arguments under the keys token,
                    // device_limit and device_count.
                    args.putSerializable("token", dialogToken);
                    args.putSerializable("device_limit", dialogLimit);
                    args.putSerializable("device_count", dialogCount);
                    dialog.setArguments(args);
                    dialog.show(activity.getSupportFragmentManager(), "device_limit");
                    return;
                }
            }
        }

        // The toast appears only when flatten() yields messages and getErrors() is empty, so
        // messages already shown under the fields are not repeated; an error with neither shows
        // nothing beyond the cleared loading state.
        List<String> flat = loginError.flatten();
        if (!flat.isEmpty() && loginError.getErrors().isEmpty()) {
            Toast.makeText(activity, TextUtils.join("\n", flat), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Yandex login. Unlike loginGoogle and loginWithEmail, the main-thread hop is done by wrapping
     * the observer in a SchedulingObserver instead of calling observeOn, with the same
     * NullPointerException and wrapping rules as the activation resend.
     */
    public final void loginYandex(String token) {
        setLoading(true);
        loginMethod = LoginMethod.YANDEX;
        pendingToken = token;

        ApiService api = SpeedTestEngine.api();
        // -1 means no stored referral id; it is sent as null, any other value as an Integer.
        int refId = SpeedTestEngine.getPreferences().getInt("referral_id", -1);
        Single<ApiSuccess<ApiTokenResponse>> call = api.yandexLogin(null, token, (refId == -1) ? null : Integer.valueOf(refId));
        Scheduler scheduler = UiSchedulers.main();
        Step step = new Step(this, 4);
        Callback onSuccess = new Callback(13, step);
        MethodReference errorReference = new MethodReference(1, this, LoginActivity.class, "handleLoginError",
                "handleLoginError(Ljava/lang/Throwable;)V", 0, 0, 16);
        Callback onError = new Callback(5, errorReference);
        LambdaObserver observer = new LambdaObserver(onSuccess, 1, onError);
        try {
            call.subscribeWith(new SchedulingObserver(observer, scheduler, 1));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw Errors.wrapFailure(e, "subscribeActual failed", e);
        }
        DisposableBag disposables = compositeDisposable;
        disposables.add(observer);
    }

    /**
     * Overlay shown and submit disabled while a request runs, which blocks a second tap from
     * starting a parallel login; every login method turns it on and handleLoginError turns it off.
     */
    public final void setLoading(boolean loading) {
        this.loading = loading;
        overlay.setVisibility(loading ? View.VISIBLE : View.GONE);
        submitButton.setEnabled(!loading);
    }

    /**
     * Old field errors are cleared first so only this pass's results show. Both fields are checked
     * before deciding, so an empty email and an empty password both get an error at once;
     * loginWithEmail runs only if neither is empty.
     */
    public final void validateAndLogin() {
        emailHolder.setError(null);
        passwordHolder.setError(null);

        String email = InputFormat.normalize(emailInput.getText() == null ? null : emailInput.getText().toString());
        // The password is trimmed and null text becomes "", so "  secret " is sent as "secret" and
        // a spaces-only entry counts as empty.
        String rawPass = passwordInput.getText() == null ? null : passwordInput.getText().toString();
        String password = rawPass == null ? "" : StringsKt.trim(rawPass).toString();

        boolean invalid = false;
        if (email.length() == 0) {
            emailHolder.setError(getString(2131952246));
            invalid = true;
        }

        if (password.length() == 0) {
            passwordHolder.setError(getString(2131952249));
            invalid = true;
        }

        if (!invalid) {
            loginWithEmail(email, password);
        }
    }

    @Override
    public final void retry() {
        // Ordinals other than 0 to 3 do nothing.
        switch (loginMethod.ordinal()) {
            case 0:
                Toast.makeText(this, 2131952911, Toast.LENGTH_LONG).show();
                break;
            case 1:
                loginWithEmail(email, password);
                break;
            case 2:
                loginGoogle(pendingToken);
                break;
            case 3:
                loginYandex(pendingToken);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra both picks the layout and is stored in launchedFromWall for the back-button
        // visibility below.
        setContentView((launchedFromWall = getIntent().getBooleanExtra("extra_launched_from_wall", false))
                ? 2131558512 : 2131558434);

        // Views are looked up only after setContentView, from whichever layout was chosen.
        emailInput = findViewById(2131362274);
        emailHolder = findViewById(2131362275);
        passwordInput = findViewById(2131362896);
        passwordHolder = findViewById(2131362899);
        submitButton = findViewById(2131363253);
        overlay = findViewById(2131362877);
        wallBackButton = findViewById(2131361980);

        Toolbar toolbar = findViewById(2131363342);
        u(toolbar);
        c_2 actionBar = s();
        if (actionBar != null) {
            actionBar.D(true);
        }
        c_2 ab = s();
        if (ab != null) {
            ab.H(getString(2131952298));
        }
        toolbar.setNavigationOnClickListener(new LoginClick(this, 0));

        emailInput.addTextChangedListener(new TextWatcherAdapter(new FieldWatcher(this, 0)));
        passwordInput.addTextChangedListener(new TextWatcherAdapter(new FieldWatcher(this, 1)));
        passwordInput.setOnEditorActionListener(new EditorActionListener(3, this));

        ((TextView) findViewById(2131361897)).setMovementMethod(LinkMovementMethod.getInstance());
        submitButton.setOnClickListener(new LoginClick(this, 1));
        ((Button) findViewById(2131363047)).setOnClickListener(new LoginClick(this, 2));
        findViewById(2131362900).setOnClickListener(new LoginClick(this, 3));
        ((MaterialButton) findViewById(2131362437)).setOnClickListener(new LoginClick(this, 4));
        ((MaterialButton) findViewById(2131363015)).setOnClickListener(new LoginClick(this, 5));
        ((MaterialButton) findViewById(2131363500)).setVisibility(View.GONE);
        // findViewById returns null when the chosen layout lacks this view, hence the check.
        if (wallBackButton != null) {
            wallBackButton.setVisibility(launchedFromWall ? View.GONE : View.VISIBLE);
        }
        // Starts with the overlay hidden and the submit button enabled.
        setLoading(false);
    }

    /**
     * Google login; observeOn moves the result to the main scheduler before the success or error
     * callback runs.
     */
    public final void loginGoogle(String token) {
        setLoading(true);
        loginMethod = LoginMethod.GOOGLE;
        pendingToken = token;

        ApiService api = SpeedTestEngine.api();
        int refId = SpeedTestEngine.getPreferences().getInt("referral_id", -1);
        Single<ApiSuccess<ApiTokenResponse>> call = api.googleLogin(token, (refId == -1) ? null : Integer.valueOf(refId));
        Single scheduledCall = call.observeOn(UiSchedulers.main());
        Step step = new Step(this, 2);
        Callback onSuccess = new Callback(6, step);
        MethodReference errorReference = new MethodReference(1, this, LoginActivity.class, "handleLoginError",
                "handleLoginError(Ljava/lang/Throwable;)V", 0, 0, 14);
        LambdaObserver observer = (LambdaObserver) scheduledCall.subscribeWith(new LambdaObserver(onSuccess, 1, new Callback(7, errorReference)));
        DisposableBag disposables = compositeDisposable;
        disposables.add(observer);
    }

    /**
     * The credentials are stored before the request so retry() and the 412 activation resend in
     * handleLoginError can use them.
     */
    public final void loginWithEmail(String email, String password) {
        setLoading(true);
        loginMethod = LoginMethod.EMAIL_PASSWORD;
        this.email = email;
        this.password = password;

        Single<ApiSuccess<ApiTokenResponse>> call = SpeedTestEngine.api().emailLogin(email, password);
        Single scheduledCall = call.observeOn(UiSchedulers.main());
        Step step = new Step(this, 3);
        Callback onSuccess = new Callback(8, step);
        MethodReference errorReference = new MethodReference(1, this, LoginActivity.class, "handleLoginError",
                "handleLoginError(Ljava/lang/Throwable;)V", 0, 0, 15);
        LambdaObserver observer = (LambdaObserver) scheduledCall.subscribeWith(new LambdaObserver(onSuccess, 1, new Callback(9, errorReference)));
        DisposableBag disposables = compositeDisposable;
        disposables.add(observer);
    }
}
