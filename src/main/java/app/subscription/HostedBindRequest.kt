/*
 * Fetches a card's bind status for HostedWebActivity, on the caller's own dispatcher.
 */
package app.subscription

import uz.nirvanatv.app.presentation.subscriptions.HostedWebActivity

suspend fun HostedWebActivity.HostedBindRequest(cardId: Int) =
    billingRepository.getCardBindStatus(cardId)
