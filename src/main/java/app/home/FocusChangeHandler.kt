/*
 * Keeps focus and text colour in the home navigation bar in step with the selected tab, with the
 * behaviour picked by a kind code.
 */
package app.home

import android.view.View
import android.widget.Button
import uz.nirvanatv.app.R
import uz.nirvanatv.app.presentation.home.HomeActivity

/* ══════════════════════════════════════════════════════════════
   Focus Change Handler
   ══════════════════════════════════════════════════════════════ */
class FocusChangeHandler(
    private val activity: HomeActivity,
    private val kind: Int             // 0=nav container, otherwise a navigation button
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (kind) {
            // When the container gains focus, it passes focus to the button at selectedIndex, but
            // only if that index is below the child count.
            0 -> if (hasFocus) {
                if (activity.binding.navigationButtons.childCount > activity.selectedIndex) {
                    activity.binding.navigationButtons.getChildAt(activity.selectedIndex)?.requestFocus()
                }
            }
            else -> {
                val btn = v as Button
                val selectedBtn = activity.binding.navigationButtons.getChildAt(activity.selectedIndex)
                if (hasFocus) {
                    btn.setTextColor(activity.getColor(R.color.nirvana_accent))
                } else {
                    // A button that loses focus keeps the accent colour only if it is the selected
                    // tab, compared by identity; any other button goes back to the other colour.
                    if (selectedBtn === btn) btn.setTextColor(activity.getColor(R.color.nirvana_accent))
                    else btn.setTextColor(activity.getColor(2131099673))
                }
            }
        }
    }
}
