/*
 * Fetches the session's watchlists on the IO dispatcher and rebuilds the fragment's rows from
 * them. The rows adapter, rowStatesById and watchlistById are all cleared first. Each watchlist
 * then adds two rows: an action row holding see-all and delete entries, then an empty content row
 * whose WatchlistRowState is stored by id. Only the first watchlist's cards are requested at once,
 * through loadNextPage. On failure the error's message, or the generic message, is shown.
 */
package app.account.ui

import android.widget.Toast
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import app.ui.presenter.MultiCardPresenter
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.R
import uz.nirvanatv.app.domain.model.Watchlist

internal class WatchlistLoader(
    private val fragment: WatchlistFragment,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = withContext(Dispatchers.IO) {
            fragment.rowsBinding.getSessionWatchlists()
        }
        // Skips all UI work if the fragment was detached during the request.
        if (!fragment.isAdded) return
        if (result.isSuccess) {
            val watchlists = result.getOrThrow()
            val rowsAdapter = fragment.rowsAdapter
            rowsAdapter.clear()
            fragment.rowStatesById.clear()
            fragment.watchlistById.clear()
            watchlists.forEachIndexed { index, watchlist ->
                fragment.watchlistById[watchlist.id] = watchlist
                // A null or blank title falls back to the watchlist_title string filled with the
                // id, so id 3 gives that template with 3.
                val title = watchlist.title?.takeIf { it.isNotBlank() }
                    ?: fragment.getString(R.string.watchlist_title, watchlist.id.toString())
                val actionsAdapter = ArrayObjectAdapter(MultiCardPresenter(1)).apply {
                    add(fragment.getString(R.string.see_all))
                    add(fragment.getString(R.string.watchlist_delete))
                }
                // The action row uses the negated watchlist id so it never clashes with the content row
                rowsAdapter.add(ListRow(HeaderItem(-watchlist.id.toLong(), ""), actionsAdapter))
                val cardsAdapter = ArrayObjectAdapter(MultiCardPresenter(2))
                rowsAdapter.add(ListRow(HeaderItem(watchlist.id.toLong(), title), cardsAdapter))
                fragment.rowStatesById[watchlist.id] = WatchlistRowState(
                    watchlist.id,
                    cardsAdapter
                )
                if (index == 0) {
                    // getValue cannot fail here, because the state for this id was stored just
                    // above.
                    fragment.loadNextPage(fragment.rowStatesById.getValue(watchlist.id) as WatchlistRowState)
                }
            }
        }
        result.exceptionOrNull()?.let { error ->
            val message = error.message ?: fragment.getString(R.string.error_generic_message)
            Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }
}
