package confirm

import android.app.Dialog
import android.view.View
import android.widget.CheckBox
import androidx.core.os.bundleOf
import app.home.HomeFragment
import app.profile.PinCodeVerificationDialogFragment
import app.profile.ScreenType

/**
 * The confirm button of the age dialog before playback. A ticked box turns the age question off
 * (HomeFragment.saveAgeConfirmation). Mode 1, no PIN: [extra] is the play action, run at once.
 * Mode 2: [extra] is the PIN, asked for next; HomeFragment.onPinConfirmed then plays.
 */
class AgeConfirmClickListener(
    private val owner: HomeFragment,
    private val extra: Any,
    private val confirmationBox: CheckBox?,
    private val dialog: Dialog,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (confirmationBox?.isChecked == true) owner.saveAgeConfirmation(false)
        dialog.dismiss()
        if (mode == 1) {
            (extra as Function0<*>).invoke()
        } else {
            val pinDialog = PinCodeVerificationDialogFragment()
            pinDialog.arguments = bundleOf("screen" to ScreenType.AGE, "pin" to extra as String)
            pinDialog.show(owner.childFragmentManager, "pin_verify_age")
        }
    }
}
