/*
 * Charges a saved card by id for the given amount.
 */
package app.payment

import uz.nirvanatv.app.domain.model.BillingCard

internal suspend fun TopUpFragment.verifyCardCoroutine(card: BillingCard, amount: Int) =
    billingRepository.paySavedCard(card.id, amount)
