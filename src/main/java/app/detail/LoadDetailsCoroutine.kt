/*
 * Loads the movie's people and then its similar movies on the IO dispatcher, one request after the
 * other, and appends rows to the fragment's rowsAdapter. The people rows always come in the order
 * cast, director, scenario, producer, and each is added only if its list is non-empty. A failed
 * request skips its rows but does not stop the other request.
 */
package app.detail

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import app.search.MixedCardPresenter
import app.ui.presenter.MultiTypePresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.R

suspend fun loadDetails(fragment: DetailsFragment, movieId: Int) {
    val creators = withContext(Dispatchers.IO) { loadRelatedMovies(fragment, movieId) }.getOrNull()
    // A detached fragment stops everything here, including the similar-movies request.
    if (!fragment.isAdded) return

    creators?.let { data ->
        val presenter = MixedCardPresenter()
        if (data.actors.isNotEmpty()) {
            val adapter = ArrayObjectAdapter(presenter).apply { addAll(0, data.actors) }
            fragment.rowsAdapter.add(ListRow(HeaderItem(fragment.getString(R.string.cast)), adapter))
        }
        if (data.directors.isNotEmpty()) {
            val adapter = ArrayObjectAdapter(presenter).apply { addAll(0, data.directors) }
            fragment.rowsAdapter.add(ListRow(HeaderItem(fragment.getString(R.string.director)), adapter))
        }
        if (data.scenarists.isNotEmpty()) {
            val adapter = ArrayObjectAdapter(presenter).apply { addAll(0, data.scenarists) }
            fragment.rowsAdapter.add(ListRow(HeaderItem(fragment.getString(R.string.scenario)), adapter))
        }
        if (data.producers.isNotEmpty()) {
            val adapter = ArrayObjectAdapter(presenter).apply { addAll(0, data.producers) }
            fragment.rowsAdapter.add(ListRow(HeaderItem(fragment.getString(R.string.producer)), adapter))
        }
    }

    val similar = withContext(Dispatchers.IO) { loadSimilarMovies(fragment, movieId) }.getOrNull()
    // Attachment is checked again because the fragment may detach during the second request.
    if (fragment.isAdded && similar != null && similar.isNotEmpty()) {
        val presenter = MultiTypePresenter(0)
        val adapter = ArrayObjectAdapter(presenter).apply { addAll(0, similar) }
        // Only the similar row gets header id 5.
        fragment.rowsAdapter.add(ListRow(HeaderItem(5L, fragment.getString(R.string.similar)), adapter))
    }
}
