/*
 * Text watcher that keeps the activity's send control enabled only while the field holds exactly
 * six characters.
 */
package watcher;

import android.text.Editable;
import android.text.TextWatcher;

import uz.nirvanatv.app.section.profile.AuthQRCodeActivity;

/** AuthQRCodeActivity's code field (selector 1): sending is possible once 6 characters are typed. */
public final class CodeTextWatcher implements TextWatcher {
    private final AuthQRCodeActivity activity;

    public CodeTextWatcher(int selector, AuthQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        // Checked after every edit, so 5 or 7 characters disable it again and 6 enables it.
        activity.enterCode.setEnabled(text.length() == 6);
    }
}
