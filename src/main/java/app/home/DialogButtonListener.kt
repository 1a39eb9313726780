package app.home

import android.app.Dialog
import android.view.View

/** The cancel button of the age and profile dialogs before playback: closes the dialog. */
class DialogButtonListener(private val dialog: Dialog, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
