/*
 * Creates a new watchlist named by the query and then adds the fragment's movie to it, as two
 * sequential IO calls with a detached-fragment check after each.
 */
package app.watchlist

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadWatchlistMoviesTask(
    private val fragment: WatchlistFragment,
    private val query: String
) {
    suspend operator fun invoke() {
        val create = withContext(Dispatchers.IO) {
            fragment.repository.createWatchlist(1, query)
        }
        if (!fragment.isAdded) return
        val watchlist = create.getOrNull()
        // If creation fails the add is skipped, the saving flag is cleared and the creation error
        // is shown.
        if (watchlist == null) {
            fragment.saving = false
            WatchlistFragment.showError(fragment, create.exceptionOrNull())
            return
        }
        val add = withContext(Dispatchers.IO) {
            fragment.repository.addToWatchlist(watchlist.id, fragment.movieId)
        }
        if (!fragment.isAdded) return
        fragment.saving = false
        add.onSuccess { WatchlistFragment.finishWithResult(fragment, watchlist.id) }
        add.onFailure { WatchlistFragment.showError(fragment, it) }
    }
}
