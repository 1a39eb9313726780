package ui

import android.view.View

/** A click listener that runs the given action. */
class ViewClickListener(private val action: () -> Unit) : View.OnClickListener {
    override fun onClick(view: View) = action()
}
