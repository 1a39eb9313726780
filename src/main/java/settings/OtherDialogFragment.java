package settings;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import uz.nirvanatv.app.R;

/**
 * Shown over the settings when they are opened with show_other_dialog: a plain note that the
 * settings below can be changed (no opener of the phone front end passes the extra).
 */
public final class OtherDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.settings_title)
                .setMessage(R.string.settings_other_message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
