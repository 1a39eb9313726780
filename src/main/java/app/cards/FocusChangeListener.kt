package app.cards

import android.view.View
import app.search.MixedCardPresenter

/**
 * Focus listener of the search cards; [kind] picks what [target] is: 0 a [PersonViewHolder] whose
 * photo shows the focus as its selected state, any other value a text chip whose rounded
 * background follows the focus.
 */
class FocusChangeListener(private val kind: Int, private val target: Any) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (kind) {
            0 -> (target as PersonViewHolder).image.isSelected = hasFocus
            else -> v.background = MixedCardPresenter.roundedBackground(hasFocus)
        }
    }
}
