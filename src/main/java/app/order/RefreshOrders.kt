/*
 * Loads one page of 20 orders, sorted and optionally limited to voted ones, and appends it to the
 * fragment's adapter. It also tracks the page number, whether more pages exist and the loading
 * flag. RefreshOrders carries the arguments into a launchable suspend function. The extension
 * properties below map the names this code reads onto the fragment's own fields.
 */
package app.order

import app.profile2.ContentOrderRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.R
import uz.nirvanatv.app.domain.model.ContentOrderSort

internal suspend fun ContentOrdersFragment.refreshOrders(
    votedOnly: Boolean,
    orderSort: ContentOrderSort,
    requestedPage: Int,
) {
    val result = withContext(Dispatchers.IO) {
        contentOrderRepository.listOrders(orderSort, votedOnly, requestedPage, 20)
    }
    if (!isAlive) return
    // Filter mode 2 lists only voted orders; a page loaded for the other list is dropped.
    val expected = filterMode == 2
    // The loading flag is cleared even when a page is dropped, so a later load can start.
    if (votedOnly != expected) {
        loading = false
        return
    }
    if (result.isSuccess) {
        val paged = result.getOrThrow()
        page = requestedPage
        // An empty page ends paging even if the server reports more pages.
        hasMore = paged.pagination.hasMorePages && paged.items.isNotEmpty()
        for (order in paged.items) {
            ordersAdapter.add(order)
        }
        // Only an empty first page means there are no orders, so an empty later page adds no
        // toast.
        if (requestedPage == 1 && paged.items.isEmpty()) {
            showToast(
                getString(
                    if (votedOnly) R.string.label_no_voted_orders else R.string.label_no_orders
                )
            )
        }
    }
    // A failure stops further paging and leaves the page number unchanged.
    result.exceptionOrNull()?.let { error ->
        hasMore = false
        showToast(error.message ?: getString(R.string.error_generic))
    }
    loading = false
}

// The names the order screens' suspend functions read, over the fields the fragments declare.
internal val ContentOrdersFragment.contentOrderRepository: ContentOrderRepository get() = orderRepository
internal val ContentOrdersFragment.isAlive: Boolean get() = isAdded
internal var ContentOrdersFragment.loading: Boolean
    get() = isLoading
    set(value) { isLoading = value }
internal var ContentOrdersFragment.page: Int
    get() = currentPage
    set(value) { currentPage = value }

/** The page load ContentOrdersFragment.loadNextPage launches. */
class RefreshOrders(
    private val page: Int,
    private val fragment: ContentOrdersFragment,
    unused: Continuation<*>?,
    private val sort: ContentOrderSort,
    private val voted: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.refreshOrders(voted, sort, page)
}
