/*
 * Returns the repository's getCards Result to the fragment unchanged.
 */
package app.payment

import app.profile2.BillingRepositoryImpl

suspend fun PaymentMethodsFragment.loadBillingCards(): Result<BillingCardsData> {
    return (billingRepository as BillingRepositoryImpl).getCards()
}
