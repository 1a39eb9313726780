/*
 * Loads the user's watchlists for the activity and hands them to a new WatchlistFragment as
 * arguments, or shows a toast on failure. The watchlist request runs only after fetching the
 * current user succeeds, and a failed user fetch becomes the overall failure. Nothing on the
 * screen changes if the activity is finishing.
 */
package app.watchlist

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.leanback.app.I_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.R
import uz.nirvanatv.app.domain.model.Watchlist
import uz.nirvanatv.app.presentation.watchlist.AddWatchlistActivity

class ShowWatchlistsTask(
    private val activity: AddWatchlistActivity
) {
    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            activity.service.fetchCurrentUser().fold(
                onSuccess = { activity.repository.getWatchlists() },
                onFailure = {
                    Result.failure<List<Watchlist>>(
                        it ?: IllegalStateException("Failed to synchronize user session")
                    )
                }
            )
        }
        if (activity.isFinishing) return
        result.onSuccess { watchlists ->
            activity.progressBar?.isVisible = false
            val fragment = WatchlistFragment().apply {
                arguments = Bundle().apply {
                    putInt("movie_id", this@ShowWatchlistsTask.activity.movieId)
                    // Ids and titles are stored as two lists built from the same watchlists in the
                    // same order, so index i in each describes one watchlist.
                    putIntegerArrayList(
                        "watchlist_ids",
                        ArrayList(watchlists.map(Watchlist::id))
                    )
                    // Null titles become empty strings so both lists keep equal length.
                    putStringArrayList(
                        "watchlist_titles",
                        ArrayList(watchlists.map { it.title.orEmpty() })
                    )
                }
            }
            // Shows the watchlist picker inside the activity
            I_2.f0(activity, fragment)
        }
        result.onFailure { error ->
            activity.progressBar?.isVisible = false
            Toast.makeText(
                activity,
                error.message ?: activity.getString(R.string.error_internet_disabled),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
