package click

import android.app.Dialog
import android.view.View
import androidx.core.os.bundleOf
import app.home.HomeFragment
import app.profile.PinCodeVerificationDialogFragment
import app.profile.ScreenType

/**
 * The watch button of the profile-restriction dialog (mode 1): closes it and asks for the PIN;
 * HomeFragment.onPinConfirmed then plays the pending movie.
 */
class MovieWatchClickListener(private val owner: HomeFragment, val mode: Int, private val dialog: Dialog) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        val pinDialog = PinCodeVerificationDialogFragment()
        pinDialog.arguments = bundleOf("screen" to ScreenType.AGE, "pin" to owner.tokenStorage.getPincode())
        pinDialog.show(owner.childFragmentManager, "pin_verify_age")
    }
}
