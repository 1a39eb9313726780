package app.subscription

import uz.nirvanatv.app.presentation.subscriptions.BuySubscriptionActivity

/**
 * Fetches saved cards. The result is typed Any, so callers must cast it.
 */
private suspend fun BuySubscriptionActivity.loadBilling(): Result<Any> =
    billingRepository.getCards()
