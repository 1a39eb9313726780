package app.watchlist

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadWatchlistMoviesTask(
    private val fragment: WatchlistFragment,
    private val query: String
) {
    /**
     * Two steps: create a watchlist named by query, then add the movie to it. The fragment is
     * checked after each.
     */
    suspend operator fun invoke() {
        val create = withContext(Dispatchers.IO) {
            fragment.movieRepository.createWatchlist(1, query)
        }
        if (!fragment.isActive) return
        val watchlist = create.getOrNull()
        // If the create step fails, saving is reset and the movie is never added.
        if (watchlist == null) {
            fragment.saving = false
            fragment.showError(create.exceptionOrNull())
            return
        }
        val add = withContext(Dispatchers.IO) {
            fragment.movieRepository.addToWatchlist(watchlist.id, fragment.movieId)
        }
        if (!fragment.isActive) return
        fragment.saving = false
        add.onSuccess { fragment.finishWithResult(watchlist.id) }
        add.onFailure(fragment::showError)
    }
}
