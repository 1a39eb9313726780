/*
 * Fills the countries spinner through populateFirstSpinner, preselecting the country_id entry of
 * filters, or null when it is absent.
 */
package app.movies.loader

import android.widget.LinearLayout
import android.widget.Spinner

suspend fun FilterDialogFragment.applyCountryFilter(
    countriesWrap: LinearLayout,
    countriesSpinner: Spinner,
    filters: HashMap<String, String>,
) {
    val preSelected = filters["country_id"]
    populateFirstSpinner(countriesWrap, countriesSpinner, preSelected)
}
