package authflow;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import uz.nirvanatv.app.section.auth.RegisterActivity;

import validation.InputFormat;

/**
 * RegisterActivity's fields, by selector: typing clears the field's error; 0 the e-mail field also
 * hides the phone field while it holds a phone number, 1 the phone field.
 */
public final class RegisterTextWatcher implements TextWatcher {
    private final RegisterActivity activity;
    private final int selector;

    public RegisterTextWatcher(RegisterActivity activity, int selector) {
        this.activity = activity;
        this.selector = selector;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        if (selector == 0) {
            activity.emailHolder.setError(null);
            activity.phoneHolder.setVisibility(InputFormat.phonePattern.matches(InputFormat.normalize(text.toString())) ? View.GONE : View.VISIBLE);
        } else {
            activity.phoneHolder.setError(null);
        }
    }
}
