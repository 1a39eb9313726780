package login;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import uz.nirvanatv.app.R;

/** Sign-in refused: the account is signed in on as many devices as it may be ("device_count" of "device_limit"). */
public final class DeviceLimitDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.devices_limit_title)
                .setMessage(getString(R.string.device_limit_message, args.getSerializable("device_count"), args.getSerializable("device_limit")))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
