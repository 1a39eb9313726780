/*
 * Shows a one-button message dialog about the support speed test on first creation; OK, cancelling
 * and dismissing each go to a separate listener.
 */
package uz.nirvanatv.app.presentation.profile;

import android.app.AlertDialog;
import android.os.Bundle;

import app.episode.load.DismissDialogListener;
import app.profile.SheetDismissListener;
import app.profile.SpeedtestDialogListener;
import app.ui.presenter.InjectableActivity;

import uz.nirvanatv.app.R;

public final class SupportSpeedtestActivity extends InjectableActivity {
    /** Read by the dialog listeners before they act; it has no other use. */
    public static final int DEFAULT_VALUE = 0;


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Returning here on recreation keeps a second dialog from opening.
        if (bundle != null) return;
        
        new AlertDialog.Builder(this)
            .setTitle(R.string.profile_support_speedtest)
            .setMessage(R.string.support_speedtest_message)
            .setPositiveButton(android.R.string.ok, new SpeedtestDialogListener())
            .setOnCancelListener(new DismissDialogListener(3, this))
            .setOnDismissListener(new SheetDismissListener(this, 2))
            .show();
    }
}
