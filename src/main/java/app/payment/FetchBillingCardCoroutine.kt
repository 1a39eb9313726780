/*
 * Deletes the card by its id through the fragment's billingRepository.
 */
package app.payment

import uz.nirvanatv.app.domain.model.BillingCard

suspend fun fetchBillingCardCoroutine(viewModel: CardDetailsFragment, card: BillingCard) =
    viewModel.billingRepository.deleteCard(card.id)
