/*
 * Fetches the repository rating for movieId on the IO dispatcher and, if the fragment is still
 * attached, stores it in pendingMovieId.
 */
package app.detail

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FileCountLoader(
    private val fragment: DetailsFragment,
    private val movieId: Int
) {
    suspend fun load() {
        val result =
            withContext(Dispatchers.IO) {
                WatchlistIdLoader(fragment, movieId).load()
            }
        if (!fragment.isAdded) return
        result.onSuccess {
            fragment.pendingMovieId = it
            // Only positive values refresh the rating text, so null, zero or negative results
            // leave it unchanged.
            it?.takeIf { it > 0 }?.let { fragment.updateRatingText(it) }
        }
    }
}
