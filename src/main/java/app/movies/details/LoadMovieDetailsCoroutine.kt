/*
 * Fetches a movie on the IO dispatcher, then fills the details screen: it sets the poster, and
 * either closes the activity with a toast when there are no trailers or replaces the rows with one
 * row of trailer cards.
 */
package app.movies.details

import android.widget.Toast
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import app.search.MixedCardPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.R

class LoadMovieDetailsCoroutine(
    private val fragment: MovieDetailsFragment
) {
    suspend operator fun invoke() {
        // A failed fetch becomes null, so it ends in the no-trailers exit below.
        val movie = withContext(Dispatchers.IO) {
            FetchMovieCoroutine(fragment)()
        }.getOrNull()

        val url = movie?.poster?.url340x450 ?: movie?.posterUrl
        fragment.posterUrl = url
        fragment.mediaHelper?.loadImage(url)

        val trailers = movie?.trailers.orEmpty()
        if (trailers.isEmpty()) {
            Toast.makeText(
                fragment.requireContext(),
                R.string.movie_no_trailers,
                Toast.LENGTH_SHORT
            ).show()
            fragment.requireActivity().finish()
            return
        }

        val adapter = fragment.rowsAdapter
        adapter.clear()

        val presenter = MixedCardPresenter(fragment.posterUrl, 1)
        val rowAdapter = ArrayObjectAdapter(presenter)
        // Cards are numbered from 1, so the third trailer is shown as 3.
        rowAdapter.addAll(0, trailers.mapIndexed { index, item -> TrailerItem(index + 1, item) })
        fragment.rowsAdapter.add(ListRow(HeaderItem(""), rowAdapter))
    }
}
