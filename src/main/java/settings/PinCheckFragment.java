package settings;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import services.AppServices;

import uz.nirvanatv.app.R;

/**
 * The settings' PIN gate (arguments "screen", "pin"): a right PIN is noted under
 * pincode_check_timeout (the gate does not ask again for 10 minutes) and the screen goes to the
 * host (SettingsScreenListener); a wrong one is refused with a toast.
 */
public final class PinCheckFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        EditText input = new EditText(requireContext());
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.pin_title)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (input.getText().toString().equals(requireArguments().getString("pin"))) {
                        AppServices.preferences().edit().putLong("pincode_check_timeout", System.currentTimeMillis()).apply();
                        ((SettingsScreenListener) requireActivity()).onSettingsScreenSelected((SettingsScreen) requireArguments().getSerializable("screen"));
                    } else {
                        Toast.makeText(requireContext(), R.string.pin_wrong, Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
