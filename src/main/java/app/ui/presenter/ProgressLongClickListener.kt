package app.ui.presenter

import android.view.View
import uz.nirvanatv.app.domain.model.PlayProgress

/** Hands a long press on a progress card to the presenter's listener with the card's item. */
class ProgressLongClickListener(
    private val listener: (PlayProgress, View) -> Unit,
    private val progress: PlayProgress,
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        listener(progress, v)
        return true
    }
}
