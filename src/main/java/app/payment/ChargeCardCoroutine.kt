/*
 * Charges a saved card by its id for the given amount.
 */
package app.payment

import uz.nirvanatv.app.domain.model.BillingCard

internal suspend fun CardPaymentFragment.chargeCardCoroutine(card: BillingCard, amount: Int) =
    billingRepository.paySavedCard(card.id, amount)
