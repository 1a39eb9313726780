/*
 * Collects a new email and the current password for a login change, and also serves as the entry
 * point for confirmation links. Both onCreate and onNewIntent first pass the intent to
 * handleDeepLink. When the intent matches, that method forwards the email and code to
 * ConfirmChangeLoginActivity and finishes, so the form is never built. Otherwise onCreate inflates
 * the layout, binds the two inputs, the progress bar and the submit button, and attaches the click
 * handler. setLoading then switches all four together.
 */
package uz.nirvanatv.app.section.profile.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import base.BaseActivity;

import callbacks.CallbackAdapter;

import com.bumptech.glide.c_2;
import com.google.android.material.textfield.TextInputEditText;

import contracts.ResultContract;

import java.util.Objects;

import listeners.ClickHandler;

import results.ResultLauncher;

import uz.nirvanatv.app.R;

/**
 * Change login screen - new email input
 */
public final class ChangeLoginActivity extends BaseActivity {

    public TextInputEditText newEmailInput;
    public TextInputEditText currentPasswordInput;
    public ProgressBar progressBar;
    public Button submitButton;

    /**
     * Built as a field initializer, so it exists from construction onward, before onCreate runs.
     */
    public final ResultLauncher loginLauncher = registerForResult(new ResultContract(4), new CallbackAdapter(10, this));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Returns before setContentView when handleDeepLink has already started the confirmation
        // screen and called finish, so none of the views below are bound.
        if (handleDeepLink(getIntent())) {
            return;
        }

        setContentView(R.layout.activity_change_login);

        // Each view is checked for null before its cast, so a layout missing an id fails here with
        // IllegalArgumentException rather than later inside setLoading or the click handler.
        View currentPasswordView = findViewById(R.id.currentPassword);
        if (currentPasswordView == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        currentPasswordInput = (TextInputEditText) currentPasswordView;
        View newEmailView = findViewById(R.id.newEmail);
        if (newEmailView == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        newEmailInput = (TextInputEditText) newEmailView;
        View progressView = findViewById(R.id.progress);
        if (progressView == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        progressBar = (ProgressBar) progressView;
        View submitView = findViewById(R.id.submitEmail);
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
        setTitle(getString(R.string.change_email_title));

        submitButton.setOnClickListener(new ClickHandler(6, this));
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the intent keeps getIntent current, and the repeated check lets a confirmation
        // link reach an instance that is already open.
        setIntent(intent);
        handleDeepLink(intent);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final boolean handleDeepLink(Intent intent) {
        // A VIEW link with step=confirm and a code opens the confirmation screen directly
        final Uri queryMap = intent != null ? intent.getData() : null;
        if (intent != null
                && Objects.equals(intent.getAction(), Intent.ACTION_VIEW)
                && queryMap != null) {

            final String step = queryMap.getQueryParameter("step");
            final String code = queryMap.getQueryParameter("code");
            final String email = queryMap.getQueryParameter("email");

            // The email may be absent and is passed on as null. For example, a query of
            // step=confirm&code=1234 forwards code 1234 with no email.
            if (Objects.equals(step, "confirm") && code != null) {
                final Intent intentNew = new Intent(this, ConfirmChangeLoginActivity.class)
                        .putExtra("extra_new_email", email)
                        .putExtra("extra_confirmation_code", code);
                startActivity(intentNew);
                finish();
                return true;
            }
        }
        // Reached for a null intent, a non-VIEW action, missing data, another step value or a
        // missing code, and the caller then builds the normal form.
        return false;
    }

    /**
     * Disables the button and both inputs while loading, so the entries cannot change mid-request.
     */
    public final void setLoading(boolean isLoading) {
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        submitButton.setEnabled(!isLoading);
        newEmailInput.setEnabled(!isLoading);
        currentPasswordInput.setEnabled(!isLoading);
    }

    public static final int NO_RESULT = 0;
}
