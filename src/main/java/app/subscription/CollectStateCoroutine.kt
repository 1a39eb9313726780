package app.subscription

import kotlinx.coroutines.CoroutineScope

/**
 * Collects the store's product details for as long as the fragment's scope lives; each change
 * redraws the rows (StateCollector kind 0).
 */
class CollectStateCoroutine(
    private val fragment: SubscriptionsFragment,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends for as long as the flow emits.
        fragment.getBillingClientLifecycle().productDetailsView.collect(StateCollector(fragment, 0))
    }
}
