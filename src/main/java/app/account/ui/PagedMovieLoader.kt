/*
 * Loads one history page on the IO dispatcher and merges it into actionsAdapter, keeping
 * pageIndex, hasMore and loadInProgress in step. Page 1 replaces the list, and later pages append
 * only entries whose fileId is not yet shown. loadInProgress is cleared on both returns, and a
 * reload requested meanwhile through reloadPending then restarts from page 1.
 */
package app.account.ui

import android.widget.Toast
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.R
import uz.nirvanatv.app.domain.model.PlayProgress

class PagedMovieLoader(
    private val viewModel: HistoryGuidedFragment,
    private val page: Int,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = withContext(Dispatchers.IO) {
            MovieListLoader(viewModel, page)()
        }
        // Even when detached, loadInProgress must be reset or later loads would stay blocked.
        if (!viewModel.isAdded) {
            viewModel.loadInProgress = false
            return
        }
        if (result.isSuccess) {
            val payload = result.getOrThrow()
            val adapter = viewModel.actionsAdapter
            // Clearing on page 1 makes a refresh replace the list rather than extend it.
            if (page == 1) {
                adapter.clear()
            }
            viewModel.pageIndex = payload.pagination.currentPage
            viewModel.hasMore = payload.pagination.hasMorePages
            val pageItems = payload.items
            if (pageItems.isNotEmpty()) {
                // Skip entries whose file is already shown
                val existingIds = HashSet<Any>(adapter.size())
                for (idx in 0 until adapter.size()) {
                    val item = adapter.get(idx) as? PlayProgress ?: continue
                    existingIds.add(item.fileId)
                }
                // Example: the adapter holds fileIds 5 and 7 and the page brings 7 and 9; only 9
                // is appended.
                val filtered = pageItems.filter { !existingIds.contains(it.fileId) }
                if (filtered.isNotEmpty()) {
                    adapter.addAll(adapter.size(), filtered)
                }
            }
        }
        result.exceptionOrNull()?.let {
            if (viewModel.isAdded) {
                Toast.makeText(viewModel.requireContext(), R.string.error_generic_message, Toast.LENGTH_SHORT).show()
            }
        }
        viewModel.loadInProgress = false
        // Runs only after loadInProgress is false, so the page 1 load is not treated as still
        // busy.
        if (viewModel.reloadPending) {
            viewModel.reloadPending = false
            viewModel.loadPage(1)
        }
    }
}
