package app.watchlist

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ApplyMoviesResultTask(
    private val fragment: WatchlistFragment,
    private val watchlistId: Int
) {
    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            fragment.movieRepository.addToWatchlist(watchlistId, fragment.movieId)
        }
        // Once the fragment is inactive, the result is dropped and saving is left set.
        if (!fragment.isActive) return
        fragment.saving = false
        result.onSuccess {
            fragment.finishWithResult(watchlistId)
        }
        result.onFailure(fragment::showError)
    }
}
