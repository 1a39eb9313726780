/*
 * Runs as a coroutine block that clears view history through MovieDetailLoader on the IO
 * dispatcher, then updates the fragment back on the calling context. On success it empties
 * actionsAdapter and resets paging; on failure it shows the error's message, or the generic
 * message when that is null.
 */
package app.account.ui

import android.widget.Toast
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.R

class ErrorRetryLoader(
    private val viewModel: HistoryGuidedFragment,
    private val query: String,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = withContext(Dispatchers.IO) {
            MovieDetailLoader(viewModel, query)()
        }
        // Stops when the fragment was detached during the request, since requireContext would
        // throw then.
        if (!viewModel.isAdded) return
        if (result.isSuccess) {
            Toast.makeText(viewModel.requireContext(), R.string.history_cleared, Toast.LENGTH_SHORT).show()
            viewModel.actionsAdapter.clear()
            // pageIndex 0 with hasMore true leaves the list ready to page again from the start.
            viewModel.pageIndex = 0
            viewModel.hasMore = true
        }
        result.exceptionOrNull()?.let { error ->
            Toast.makeText(
                viewModel.requireContext(),
                error.message ?: viewModel.getString(R.string.error_generic_message),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
