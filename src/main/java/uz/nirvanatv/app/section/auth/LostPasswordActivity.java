/*
 * Asks the server to send a password reset for one email address. submitEmail trims the field and,
 * when it is empty, sets an error on it and makes no request. Otherwise it turns loading on, calls
 * requestPasswordReset and delivers the answer on the main scheduler, either to a SubmitAction
 * that carries the email or to an ErrorConsumer. The observer is held in compositeDisposable, and
 * setLoading keeps the submit button and progress view in step.
 */
package uz.nirvanatv.app.section.auth;

import common.BaseActivity;
import common.EditorActionListener;
import common.ErrorConsumer;

import functions.SubmitAction;

import kotlin.text.StringsKt;

import io.reactivex.Scheduler;
import io.reactivex.Single;

import schedulers.UiSchedulers;

import core.SpeedTestEngine;

import disposables.DisposableBag;

import errors.Errors;

import observers.LambdaObserver;
import observers.SchedulingObserver;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.c_2;

import screens.Callback;

import login.ScreenClick;

import uz.nirvanatv.base.api.ApiSuccess;
import uz.nirvanatv.base.api.response.PasswordResetResponse;

public final class LostPasswordActivity extends BaseActivity {
    public static final int STABILITY = 0;
    public EditText emailInput;
    public Button submitButton;
    public View progressView;
    public boolean launchedFromWall;
    public boolean loading;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558436);

        // The flag only decides whether the back image is shown.
        launchedFromWall = getIntent().getBooleanExtra("extra_launched_from_wall", false);

        emailInput = findViewById(2131362274);
        submitButton = findViewById(2131363253);
        progressView = findViewById(2131362989);

        Toolbar toolbar = findViewById(2131361991);
        u(toolbar);
        c_2 actionBar = s();
        if (actionBar != null) {
            actionBar.D(true);
        }
        c_2 ab = s();
        if (ab != null) {
            ab.H(getString(2131952615));
        }
        toolbar.setNavigationOnClickListener(new ScreenClick(this, 0));

        submitButton.setOnClickListener(new ScreenClick(this, 1));
        emailInput.setOnEditorActionListener(new EditorActionListener(4, this));

        ((ImageView) findViewById(2131361980)).setVisibility(launchedFromWall ? View.GONE : View.VISIBLE);
        // Starts with the button enabled and the progress view hidden.
        setLoading(false);
    }

    public final void submitEmail() {
        // "  abc " becomes "abc"; a spaces-only entry becomes empty and is rejected below.
        String email = StringsKt.trim(emailInput.getText().toString()).toString();

        if (email.length() == 0) {
            emailInput.setError(getString(2131952245));
        } else {
            // Loading disables the button, so a second tap cannot send another request while this
            // one runs.
            setLoading(true);
            Single<ApiSuccess<PasswordResetResponse>> call = SpeedTestEngine.api().requestPasswordReset(email);
            Scheduler scheduler = UiSchedulers.main();
            SubmitAction submitAction = new SubmitAction(this, 16, email);
            Callback onSuccess = new Callback(14, submitAction);
            ErrorConsumer errorConsumer = new ErrorConsumer(21, this);
            Callback onError = new Callback(15, errorConsumer);
            LambdaObserver observer = new LambdaObserver(onSuccess, 1, onError);
            // A NullPointerException while subscribing is rethrown as is; other failures are
            // wrapped by Errors.wrapFailure.
            try {
                call.subscribeWith(new SchedulingObserver(observer, scheduler, 1));
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                throw Errors.wrapFailure(e, "subscribeActual failed", e);
            }
            DisposableBag disposables = this.compositeDisposable;
            disposables.add(observer);
        }
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
        submitButton.setEnabled(!loading);
        progressView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
