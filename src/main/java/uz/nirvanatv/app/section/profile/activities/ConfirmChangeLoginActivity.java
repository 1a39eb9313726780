/*
 * Screen where the confirmation code for a login change is entered. onCreate binds its views and
 * reads the new email and code from the extra keys that ChangeLoginActivity.handleDeepLink writes.
 * An email that is present is shown directly. When it is missing, the title text is switched and
 * the profile is fetched so EmailResultHandler can fill it in. A code that is present pre-fills
 * the input. The submit button and the code input's editor action both get handlers built around
 * this activity. submitCode validates the code, turns on loading and sends the code through
 * accountService().confirmLoginChange, with the completion observed through the main scheduler.
 */
package uz.nirvanatv.app.section.profile.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import base.BaseActivity;

import callbacks.CallbackAdapter;

import com.bumptech.glide.c_2;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import completables.ScheduledCompletableObserver;

import engine.SpeedTestEngine;

import errors.ErrorFactory;

import listeners.ClickHandler;
import listeners.EditorActionHandler;
import listeners.ErrorConsumer;

import observers.CallbackObserver;

import profile.EmailResultHandler;
import profile.ValidationError;

import reactive.CompletableTask;
import reactive.SingleTask;

import schedulers.LooperScheduler;
import schedulers.MainSchedulers;

import singles.ScheduledSingleObserver;

import text.Texts;

import uz.nirvanatv.app.R;

/**
 * Submit change login screen - submit code
 */
public final class ConfirmChangeLoginActivity extends BaseActivity {

    public TextInputLayout codeInputLayout;
    public TextInputEditText codeInput;
    public TextView emailView;
    public TextView emailTitleView;
    public ProgressBar progressBar;
    public Button submitButton;

    /**
     * Changed only in setLoading, together with the progress bar, the button and the input.
     */
    public boolean isLoading;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_confirm_login_change);

        View codeInputLayoutView = findViewById(R.id.codeInputLayout);
        if (codeInputLayoutView == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        codeInputLayout = (TextInputLayout) codeInputLayoutView;
        View codeView = findViewById(R.id.code);
        if (codeView == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        codeInput = (TextInputEditText) codeView;
        View emailTextView = findViewById(R.id.email);
        if (emailTextView == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        emailView = (TextView) emailTextView;
        View emailTitleTextView = findViewById(R.id.email_title);
        if (emailTitleTextView == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        emailTitleView = (TextView) emailTitleTextView;
        View progressView = findViewById(R.id.progressBar);
        if (progressView == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        progressBar = (ProgressBar) progressView;

        View submitView = findViewById(R.id.submitCode);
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

        setTitle(getString(R.string.confirm_change_email_title));

        // Either extra can be null, for example when the link had no email parameter or the screen
        // was started without these extras.
        String email = getIntent().getStringExtra("extra_new_email");
        String confirmationCode = getIntent().getStringExtra("extra_confirmation_code");

        if (email != null) {
            emailView.setText(email);
        } else {
            // The title text is replaced before the profile arrives, and the email itself is
            // filled in later by resultHandler.
            emailTitleView.setText(R.string.email_title);
            // Without an email extra the profile is loaded to fill it in
            SingleTask request = SpeedTestEngine.profileRepository().fetch(false);
            LooperScheduler scheduler = MainSchedulers.main();
            EmailResultHandler resultHandler = new EmailResultHandler(this, 1);
            CallbackAdapter resultCallback = new CallbackAdapter(15, resultHandler);
            ErrorConsumer errorConsumer = new ErrorConsumer(22);
            CallbackObserver observer = new CallbackObserver(resultCallback, 1, errorConsumer);
            try {
                // Same rule as the other profile fetches: a NullPointerException passes through
                // unchanged, and any other Throwable is wrapped by ErrorFactory.toNullPointer and
                // thrown instead.
                request.subscribeObserver(new ScheduledSingleObserver(observer, scheduler, 1));
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                throw ErrorFactory.toNullPointer(e, "subscribeActual failed", e);
            }
            compositeDisposable.add(observer);
        }
        // A code from the link is only placed in the field. onCreate never calls submitCode, so
        // sending the code still needs the button or the editor action.
        if (confirmationCode != null) {
            codeInput.setText(confirmationCode);
        }

        submitButton.setOnClickListener(new ClickHandler(8, this));
        codeInput.setOnEditorActionListener(new EditorActionHandler(1, this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up reports RESULT_CANCELED and consumes the event, so the superclass never sees it.
            setResult(RESULT_CANCELED);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void submitCode() {
        // Clears the previous error first, so a corrected entry does not keep a stale message.
        codeInputLayout.setError(null);
        // The text passes through Texts.trim before the checks, and that trimmed string is what
        // gets submitted.
        String code = Texts.trim(String.valueOf(codeInput.getText())).toString();

        // Length 0 gives REQUIRED and lengths 1 to 3 give INVALID, each shown on the input layout
        // followed by an early return. For example, 123 is rejected as invalid, while 1234 passes
        // and is sent.
        ValidationError error = null;
        if (code.length() == 0) {
            error = ValidationError.REQUIRED;
        } else if (code.length() < 4) {
            error = ValidationError.INVALID;
        }
        if (error != null) {
            switch (error) {
                case REQUIRED: {
                    codeInputLayout.setError(getString(R.string.email_change_confirmation_code_error_required));
                    return;
                }
                case INVALID: {
                    codeInputLayout.setError(getString(R.string.error_invalid_verification_code));
                    return;
                }
            }
        }

        // Loading starts only after validation passes, so rejected input never disables the form.
        setLoading(true);

        CompletableTask request = SpeedTestEngine.accountService().confirmLoginChange(code);
        LooperScheduler scheduler = MainSchedulers.main();
        // Unlike the profile fetch, the observer here pairs resultCallback, which wraps
        // resultHandler, with a CallbackAdapter built around this activity rather than an
        // ErrorConsumer, and its middle argument is 0.
        CallbackAdapter activityCallback = new CallbackAdapter(16, this);
        EmailResultHandler resultHandler = new EmailResultHandler(this, 0);
        CallbackAdapter resultCallback = new CallbackAdapter(17, resultHandler);
        CallbackObserver observer = new CallbackObserver(resultCallback, 0, activityCallback);
        try {
            // The completable is observed through the main scheduler, so the callbacks above can
            // touch views.
            request.subscribeObserver(new ScheduledCompletableObserver(observer, scheduler));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw ErrorFactory.toNullPointerWithCause(e, e, "Actually not, but can't pass out an exception otherwise...", e);
        }

        // Joins compositeDisposable next to the profile fetch, if one was started.
        compositeDisposable.add(observer);
    }

    /**
     * Disables the button and the code input while a confirmation is in flight, so a second tap
     * cannot start another request.
     */
    public final void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        submitButton.setEnabled(!isLoading);
        codeInput.setEnabled(!isLoading);
    }

    public static final int NO_RESULT = 0;
}
