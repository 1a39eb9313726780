package app.focus

import android.view.View

/** Shows [overlay] on a trailer card while the card has focus. */
class TrailerFocusListener(private val overlay: View, private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        overlay.visibility = if (hasFocus) View.VISIBLE else View.INVISIBLE
    }
}
