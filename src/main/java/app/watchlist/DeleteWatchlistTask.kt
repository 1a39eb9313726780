/*
 * Deletes the detail fragment's watchlist on the IO dispatcher and, on success, closes the hosting
 * activity with a result; nothing runs once the fragment is detached.
 */
package app.watchlist

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.R

class DeleteWatchlistTask(
    private val fragment: WatchlistDetailFragment
) {
    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            fragment.movieRepository.deleteWatchlist(fragment.watchlistId)
        }
        if (!fragment.isAdded) return
        // Success and failure are exclusive, so exactly one toast is shown.
        result
            .onSuccess {
                Toast.makeText(
                    fragment.requireContext(),
                    R.string.watchlist_deleted,
                    Toast.LENGTH_SHORT
                ).show()
                // The result is set before finish so the caller receives the deleted flag and the
                // watchlist id as extras.
                fragment.activity?.setResult(
                    Activity.RESULT_OK,
                    Intent().apply {
                        putExtra("watchlist_deleted", true)
                        putExtra("result_watchlist_id", fragment.watchlistId)
                    }
                )
                fragment.activity?.finish()
            }
            .onFailure { error ->
                Toast.makeText(
                    fragment.requireContext(),
                    error.message ?: fragment.getString(R.string.error_internet_disabled),
                    Toast.LENGTH_SHORT
                ).show()
            }
    }
}
