/*
 * Fills the years spinner through populateThirdSpinner, preselecting the year entry of filters, or
 * null when it is absent.
 */
package app.movies.loader

import android.widget.LinearLayout
import android.widget.Spinner

suspend fun FilterDialogFragment.applyYearFilter(
    yearsWrap: LinearLayout,
    yearsSpinner: Spinner,
    filters: HashMap<String, String>,
) {
    val preSelected = filters["year"]
    populateThirdSpinner(yearsWrap, yearsSpinner, preSelected)
}
