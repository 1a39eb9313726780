package app.profile;

import android.content.DialogInterface;

import uz.nirvanatv.app.presentation.profile.SupportSpeedtestActivity;

/**
 * Ignores which button was pressed; every click behaves the same.
 */
public final class SpeedtestDialogListener implements DialogInterface.OnClickListener {

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Only reads the activity's static value; the click does nothing else
        int value = SupportSpeedtestActivity.DEFAULT_VALUE;
    }
}
