/*
 * Removes removedMovie from the watchlist deletedListId off the main thread, then brings the
 * fragment state and rating item in line with the result. On success it clears the stored
 * watchlist id, keeps a copy of the movie without it, and sets an activity result with the flag
 * and both ids.
 */
package app.detail

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.R
import uz.nirvanatv.app.domain.model.Movie

internal suspend fun DetailsFragment.watchlistRemoveHandler(
    deletedListId: Int,
    removedMovie: Movie
) {
    val remove = withContext(Dispatchers.IO) {
        movieRepository.removeMovieFromWatchlist(
            deletedListId,
            removedMovie.id
        )
    }
    if (!isAdded) return
    remove.onSuccess {
        watchlistId = null
        movie = removedMovie.copy(watchlistId = null)
        activity?.setResult(
            Activity.RESULT_OK,
            Intent().apply {
                putExtra("removed_from_watchlist", true)
                putExtra("result_watchlist_id", deletedListId)
                putExtra("result_movie_id", removedMovie.id)
            }
        )
        updateRatingItem(
            5L,
            4L,
            getString(R.string.movie_removed_from_watchlist)
        )
    }
    // On failure the item goes back to the remove label. context?.let skips the toast when no
    // context is left.
    remove.onFailure { error ->
        updateRatingItem(
            4L,
            5L,
            getString(R.string.remove_movie)
        )
        context?.let {
            Toast.makeText(
                it,
                error.message ?: getString(R.string.something_went_wrong),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
