/*
 * Handles taps for two AuthQRCodeActivity buttons. Selector 1 sends the code field's text, as
 * typed, to handleAuthCode; any other selector starts the activity's scanLauncher with no input.
 */
package profile;

import android.content.ActivityNotFoundException;
import android.view.View;
import android.widget.Toast;

import uz.nirvanatv.app.R;
import uz.nirvanatv.app.section.profile.AuthQRCodeActivity;

/** AuthQRCodeActivity's buttons, by selector: 0 scan a QR code, 1 send the typed code. */
public final class AuthClickListener implements View.OnClickListener {
    private final AuthQRCodeActivity activity;
    private final int selector;

    public AuthClickListener(AuthQRCodeActivity activity, int selector) {
        this.activity = activity;
        this.selector = selector;
    }

    @Override
    public void onClick(View view) {
        if (selector == 1) {
            activity.handleAuthCode(activity.code.getText().toString());
            return;
        }
        try {
            activity.scanLauncher.launch(null);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.scanner_missing, Toast.LENGTH_LONG).show();
        }
    }
}
