/*
 * Toggles the user's vote on an order on the IO dispatcher. A voted order has its vote removed,
 * and any other order gets one added. The returned order's status, vote count and vote flag are
 * then merged into the row in the list. VoteOrderJob and its subclass RefreshContentOrder both
 * launch this same call.
 */
package app.order

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.R
import uz.nirvanatv.app.domain.model.ContentOrder

internal suspend fun ContentOrdersFragment.refreshContentOrder(order: ContentOrder) {
    val result = withContext(Dispatchers.IO) {
        if (order.isVoted) {
            contentOrderRepository.removeVote(order.id)
        } else {
            contentOrderRepository.addVote(order.id)
        }
    }
    if (!isAlive) return
    if (result.isSuccess) {
        // getOrThrow cannot throw here, because isSuccess was checked above.
        val updatedOrder = result.getOrThrow()
        val position = findOrderPosition(order.id)
        if (position >= 0) {
            // Only these three fields come from the response, and every other field keeps the
            // row's current value.
            val merged = order.copy(
                status = updatedOrder.status,
                votesCount = updatedOrder.votesCount,
                isVoted = updatedOrder.isVoted,
            )
            ordersAdapter.replace(position, merged)
        }
    }
    result.exceptionOrNull()?.let { error ->
        showToast(error.message ?: getString(R.string.error_generic))
    }
}

/** The vote toggle OrderRowListener launches. */
open class VoteOrderJob(private val fragment: ContentOrdersFragment, unused: Continuation<*>?, private val order: ContentOrder) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.refreshContentOrder(order)
}

/** The refresh that DialogClickListener launches from an open order's menu: the same call. */
class RefreshContentOrder(fragment: ContentOrdersFragment, unused: Continuation<*>?, order: ContentOrder) :
    VoteOrderJob(fragment, unused, order)
