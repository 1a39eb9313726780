/*
 * Fills the genres spinner through populateSecondSpinner, preselecting the genre_id entry of
 * filters, or null when it is absent.
 */
package app.movies.loader

import android.widget.LinearLayout
import android.widget.Spinner

suspend fun FilterDialogFragment.applyGenreFilter(
    genresWrap: LinearLayout,
    genresSpinner: Spinner,
    filters: HashMap<String, String>,
) {
    val preSelected = filters["genre_id"]
    populateSecondSpinner(genresWrap, genresSpinner, preSelected)
}
