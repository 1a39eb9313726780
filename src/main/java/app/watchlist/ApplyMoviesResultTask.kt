/*
 * Adds the fragment's movie to a chosen watchlist on the IO dispatcher, then finishes with that
 * watchlist id or shows the error.
 */
package app.watchlist

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ApplyMoviesResultTask(
    private val fragment: WatchlistFragment,
    private val watchlistId: Int
) {
    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            fragment.repository.addToWatchlist(watchlistId, fragment.movieId)
        }
        // A detached fragment returns here with its saving flag still set.
        if (!fragment.isAdded) return
        fragment.saving = false
        result.onSuccess {
            WatchlistFragment.finishWithResult(fragment, watchlistId)
        }
        result.onFailure { WatchlistFragment.showError(fragment, it) }
    }
}
