package pin;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import confirm.ConfirmListener;

import core.SpeedTestEngine;

import fragments.FragmentController;

import uz.nirvanatv.app.R;

/**
 * Asks for the account PIN (arguments "screen", "pin"). A right PIN is noted (the screens skip the
 * question for a while after) and reported to the host as a PinListener; cancelling reports
 * onCancelled to a ConfirmListener host.
 */
public class PinDialog extends DialogFragment {
    /** setArguments. */
    public void a0(Bundle args) {
        setArguments(args);
    }

    /** show. */
    public void k0(FragmentController controller, String tag) {
        show(controller.manager, tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        EditText input = new EditText(requireContext());
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.pin_title)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (input.getText().toString().equals(requireArguments().getString("pin"))) {
                        SpeedTestEngine.getPreferences().edit().putLong("pincode_check_timeout", System.currentTimeMillis()).apply();
                        accepted(requireArguments());
                    } else {
                        Toast.makeText(requireContext(), R.string.pin_wrong, Toast.LENGTH_SHORT).show();
                        cancelled();
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> cancelled())
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        cancelled();
    }

    /** A right PIN: the host opens the screen it was asked for. */
    protected void accepted(Bundle args) {
        ((PinListener) requireActivity()).onPinAccepted((PinScreen) args.getSerializable("screen"));
    }

    private void cancelled() {
        if (getActivity() instanceof ConfirmListener) {
            ((ConfirmListener) getActivity()).onCancelled();
        }
    }
}
