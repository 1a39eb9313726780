package app.home

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import uz.nirvanatv.app.R

/**
 * The long-press menu of a continue-watching card: resume, from the start, details. The choice goes
 * back to the host as the "continue_watching_actions" result with "action_id" 1, 2 or 3.
 */
class MaterialDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val items = arrayOf(
            getString(R.string.progress_continue),
            getString(R.string.home_action_from_start),
            getString(R.string.home_action_details),
        )
        return AlertDialog.Builder(requireContext())
            .setItems(items) { _, which ->
                parentFragmentManager.setFragmentResult("continue_watching_actions", bundleOf("action_id" to (which + 1).toLong()))
            }
            .create()
    }
}
