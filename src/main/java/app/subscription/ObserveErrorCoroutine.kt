package app.subscription

import kotlinx.coroutines.CoroutineScope

/**
 * Collects the store's purchase updates (result and purchases) for as long as the fragment's
 * scope lives; each is handed to StateCollector kind 1.
 */
class ObserveErrorCoroutine(
    private val fragment: SubscriptionsFragment,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.getBillingClientLifecycle().purchaseEventQueue.collect(StateCollector(fragment, 1))
    }
}
