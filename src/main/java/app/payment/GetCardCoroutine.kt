/*
 * Deletes the given card through billingRepository by its id.
 */
package app.payment

import uz.nirvanatv.app.domain.model.BillingCard

internal suspend fun TopUpFragment.getCardCoroutine(card: BillingCard) =
    billingRepository.deleteCard(card.id)
