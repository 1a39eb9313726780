/*
 * Screen for changing the password, with inputs for the current password, the new password and its
 * confirmation. onCreate binds those inputs, the layout around the new password, the progress bar
 * and the submit button, then attaches the click handler. It then subscribes to a profile fetch
 * whose result reaches ProfileResultHandler, built around this activity. The subscription goes
 * into the inherited compositeDisposable next to the activity's other subscriptions. setLoading is
 * the single place that keeps isLoading, the button and the progress bar in step.
 */
package uz.nirvanatv.app.section.profile.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import base.BaseActivity;

import callbacks.CallbackAdapter;

import com.bumptech.glide.c_2;
import com.google.android.material.textfield.TextInputLayout;

import engine.SpeedTestEngine;

import errors.ErrorFactory;

import listeners.ClickHandler;
import listeners.ErrorConsumer;

import observers.CallbackObserver;

import profile.ProfileResultHandler;

import reactive.SingleTask;

import schedulers.LooperScheduler;
import schedulers.MainSchedulers;

import singles.ScheduledSingleObserver;

import uz.nirvanatv.app.R;

public final class ChangePasswordActivity extends BaseActivity {

    public boolean isFirstLoad = true;

    /**
     * Written only by setLoading, which also sets the submit button and progress bar, so the three
     * never disagree.
     */
    public boolean isLoading;

    public EditText currentPasswordInput;
    public TextInputLayout newPasswordLayout;
    public EditText newPasswordInput;
    public EditText confirmPasswordInput;
    public ProgressBar progressBar;
    public Button submitButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_password);

        // Every view is checked for null before the cast, so a layout missing an id fails right
        // here with IllegalArgumentException instead of surfacing later as a NullPointerException.
        View currentPasswordView = findViewById(R.id.currentPassword);
        if (currentPasswordView == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        currentPasswordInput = (EditText) currentPasswordView;
        View newPasswordLayoutView = findViewById(R.id.newPasswordLayout);
        if (newPasswordLayoutView == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        newPasswordLayout = (TextInputLayout) newPasswordLayoutView;
        View newPasswordView = findViewById(R.id.newPassword);
        if (newPasswordView == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        newPasswordInput = (EditText) newPasswordView;
        View confirmPasswordView = findViewById(R.id.confirmPassword);
        if (confirmPasswordView == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        confirmPasswordInput = (EditText) confirmPasswordView;
        View progressView = findViewById(R.id.progress);
        if (progressView == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        progressBar = (ProgressBar) progressView;
        View submitView = findViewById(R.id.submit);
        if (submitView == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        submitButton = (Button) submitView;

        View toolbarView = findViewById(R.id.toolbar);
        if (toolbarView == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        Toolbar toolbar = (Toolbar) toolbarView;

        applyToolbar(toolbar);
        c_2 supportActionBar = compatActionBar();
        if (supportActionBar != null) {
            supportActionBar.D(true);
        }

        submitButton.setOnClickListener(new ClickHandler(7, this));

        // Loads the profile and delivers the result on the main thread
        SingleTask request = SpeedTestEngine.profileRepository().fetch(false);
        LooperScheduler scheduler = MainSchedulers.main();
        // Success values go through resultHandler wrapped in resultCallback, and failures go to
        // errorConsumer. CallbackObserver joins both, and the scheduled wrapper applies the main
        // scheduler.
        ProfileResultHandler resultHandler = new ProfileResultHandler(this, 2);
        CallbackAdapter resultCallback = new CallbackAdapter(14, resultHandler);
        ErrorConsumer errorConsumer = new ErrorConsumer(21);
        CallbackObserver observer = new CallbackObserver(resultCallback, 1, errorConsumer);
        try {
            request.subscribeObserver(new ScheduledSingleObserver(observer, scheduler, 1));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw ErrorFactory.toNullPointer(e, "subscribeActual failed", e);
        }

        // The observer is added after subscribing so it is held with the activity's other
        // subscriptions.
        compositeDisposable.add(observer);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Up sets RESULT_CANCELED before finishing, so a caller receives no success result. The
        // call still falls through to the superclass handling afterwards.
        if (item.getItemId() == android.R.id.home) {
            setResult(RESULT_CANCELED);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only the button and progress bar change here. Unlike the login screen, the password inputs
     * stay enabled while loading.
     */
    public final void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
        submitButton.setEnabled(!isLoading);
        progressBar.setVisibility(this.isLoading ? View.VISIBLE : View.GONE);
    }

    public static final int NO_RESULT = 0;
}
