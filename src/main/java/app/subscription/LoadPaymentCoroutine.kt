/*
 * Confirms a payment by id and token through the billing repository, returning its result.
 */
package app.subscription

import uz.nirvanatv.app.domain.model.PaymentCreate
import uz.nirvanatv.app.presentation.subscriptions.BuySubscriptionActivity

internal suspend fun BuySubscriptionActivity.loadPayment(paymentId: Int, token: String): Result<PaymentCreate> =
    billingRepository.confirmPayment(paymentId, token)
