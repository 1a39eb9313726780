package app.account.ui

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Started by WatchlistFragment.loadNextPage: fetches [page] of the row's watchlist, 20 movies, and
 * appends them to the row. The row stops loading on every path; on failure its page is unchanged.
 */
class FetchFilesCoroutine(
    private val fragment: WatchlistFragment,
    private val rowState: WatchlistRowState,
    private val page: Int,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = withContext(Dispatchers.IO) {
            fragment.rowsBinding.getWatchlistMovies(rowState.watchlistId, page, 20)
        }
        rowState.isLoading = false
        result.onSuccess { paged ->
            rowState.currentPage = paged.pagination.currentPage
            rowState.hasMorePages = paged.pagination.hasMorePages
            rowState.adapter.addAll(rowState.adapter.size(), paged.items)
        }
    }
}
