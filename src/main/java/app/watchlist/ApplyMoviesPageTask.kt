/*
 * Fetches one page of a watchlist's movies on the IO dispatcher and appends it to the detail
 * fragment's list, touching fragment state only after the fetch returns. Every path, even a
 * detached fragment, clears the loading flag so the next page can be requested.
 */
package app.watchlist

import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.R
import uz.nirvanatv.app.domain.model.Movie

class ApplyMoviesPageTask(
    private val fragment: WatchlistDetailFragment,
    private val page: Int
) {
    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            fragment.movieRepository.getWatchlistMovies(
                watchlistId = fragment.watchlistId,
                page = page,
                perPage = 20
            )
        }
        if (!fragment.isAdded) {
            fragment.loading = false
            return
        }
        result.onSuccess { pageResult ->
            fragment.page = pageResult.pagination.currentPage
            fragment.hasMore = pageResult.pagination.hasMorePages
            // An empty page ends paging even if the server claims more pages remain.
            if (pageResult.items.isEmpty()) {
                fragment.hasMore = false
                fragment.loading = false
            } else {
                // Skip movies that are already shown
                val existingIds = (0 until fragment.moviesAdapter.size())
                    .mapNotNull { index -> (fragment.moviesAdapter.get(index) as? Movie)?.id }
                    .toHashSet()
                // For example, with ids 1, 2 and 3 already shown and a page holding 3 and 4, only
                // 4 is appended at the end.
                val freshItems = pageResult.items.filter { it.id !in existingIds }
                if (freshItems.isNotEmpty()) {
                    fragment.moviesAdapter.addAll(
                        fragment.moviesAdapter.size(),
                        freshItems
                    )
                }
                fragment.loading = false
            }
        }
        result.onFailure {
            fragment.loading = false
            Toast.makeText(
                fragment.requireContext(),
                R.string.error_internet_disabled,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
