/*
 * Deletes a content order through the repository on the IO dispatcher, then updates the fragment's
 * list and shows a toast. DeleteOrderJob wraps that call as a suspend function of a
 * CoroutineScope, so it can be handed to a coroutine launcher.
 */
package app.order

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.R
import uz.nirvanatv.app.domain.model.ContentOrder

internal suspend fun ContentOrdersFragment.deleteContentOrder(order: ContentOrder) {
    val result = withContext(Dispatchers.IO) {
        contentOrderRepository.destroyOrder(order.id)
    }
    // A fragment detached during the request gets no list change and no toast.
    if (!isAlive) return
    if (result.isSuccess) {
        val position = findOrderPosition(order.id)
        if (position >= 0) {
            ordersAdapter.removeItems(position, 1)
        }
        showToast(getString(R.string.toast_content_order_deleted))
        // Deleting the last loaded row while more pages exist loads the next page, so the list is
        // not left empty.
        if (ordersAdapter.size() == 0 && hasMore) {
            loadNextPage()
        }
    }
    result.exceptionOrNull()?.let { error ->
        showToast(error.message ?: getString(R.string.error_generic))
    }
}

/** The delete SettingsChoiceListener launches. */
class DeleteOrderJob(private val fragment: ContentOrdersFragment, unused: Continuation<*>?, private val order: ContentOrder) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.deleteContentOrder(order)
}
