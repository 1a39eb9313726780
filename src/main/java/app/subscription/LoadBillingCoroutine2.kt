package app.subscription

import uz.nirvanatv.app.presentation.subscriptions.BuySubscriptionActivity

/**
 * Fetches saved cards. The result is typed Any, so callers must cast it.
 */
private suspend fun BuySubscriptionActivity.loadBilling(): Result<Any> =
    billingRepository.getCards()

/** The saved cards for the buy screen's card list (CardsUpdateCoroutine). */
class LoadBillingCoroutine2(private val activity: BuySubscriptionActivity) {
    suspend operator fun invoke() = activity.getBillingRepository().getCards()
}
