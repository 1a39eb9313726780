package app.profile

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import uz.nirvanatv.app.R

/**
 * Asks for the PIN given as the "pin" argument before a protected action. A match records the time
 * (pincode_check_at in nirvana_pin_prefs) and hands the "screen" argument to the host's
 * PinEntryCallback.onPinConfirmed; closing without a match calls onPinCleared.
 */
class PinCodeVerificationDialogFragment : DialogFragment() {
    var listener: PinEntryCallback? = null
    var confirmed = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        listener = parentFragment as? PinEntryCallback
            ?: parentFragmentManager.fragments.filterIsInstance<PinEntryCallback>().firstOrNull()
        val input = EditText(requireContext()).apply {
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        }
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.pin_code)
            .setView(input)
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(R.string.cancel, null)
            .create()
        // The button is wired after show, so a wrong PIN leaves the dialog open.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { confirm(input.text.toString()) }
        }
        return dialog
    }

    private fun confirm(pin: String) {
        when {
            pin.isEmpty() -> Toast.makeText(requireContext(), R.string.please_enter_pin, Toast.LENGTH_SHORT).show()
            pin == requireArguments().getString("pin") -> {
                confirmed = true
                listener?.onPinConfirmed(requireArguments().getSerializable("screen") as ScreenType)
                requireContext().getSharedPreferences("nirvana_pin_prefs", 0).edit()
                    .putLong("pincode_check_at", System.currentTimeMillis()).apply()
                dismiss()
            }
            else -> Toast.makeText(requireContext(), R.string.invalid_pin, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!confirmed) listener?.onPinCleared()
    }
}
