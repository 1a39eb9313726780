package app.account.ui

import android.widget.Toast
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.R

/**
 * Started when the delete dialog of a watchlist row is confirmed: deletes the watchlist, then
 * loads the watchlist rows again; a failure shows its message.
 */
class RemoveFromWatchlistCoroutine(
    private val fragment: WatchlistFragment,
    private val watchlistId: Int,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = withContext(Dispatchers.IO) {
            fragment.rowsBinding.deleteWatchlist(watchlistId)
        }
        if (!fragment.isAdded) return
        if (result.isSuccess) {
            WatchlistLoader(fragment, null).invoke(scope)
        }
        result.exceptionOrNull()?.let { error ->
            Toast.makeText(
                fragment.requireContext(),
                error.message ?: fragment.getString(R.string.error_generic_message),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
