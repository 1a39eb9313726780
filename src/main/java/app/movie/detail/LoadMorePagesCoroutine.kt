/*
 * Loads the next page for one role row on the IO dispatcher and appends its items to that row's
 * adapter.
 */
package app.movie.detail

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.domain.model.PagedResult

internal suspend fun PersonFragment.loadMorePages(pageState: RoleRowState, page: Int) {
    val result = withContext(Dispatchers.IO) { fetchPagedItems(pageState, page) }
    // If the fragment was detached meanwhile, it returns before isLoading is cleared.
    if (!isAdded) return

    pageState.isLoading = false

    result.getOrNull().let {
        if (result.isSuccess) {
            it as PagedResult
            // Inserting at the adapter's current size appends after earlier pages, and pagination
            // then takes the page's new state.
            pageState.adapter.addAll(pageState.adapter.size(), it.items)
            pageState.pagination = it.pagination
        }
    }

    // A failed page stops further paging.
    if (result.isFailure) pageState.pagination = pageState.pagination.copy(hasMorePages = false)
}
