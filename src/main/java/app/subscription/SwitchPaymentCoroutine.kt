/*
 * Cancels a payment through the billing repository with a fixed reason; paymentCancel calls it on
 * the IO dispatcher.
 */
package app.subscription

import uz.nirvanatv.app.domain.model.PaymentCancellation
import uz.nirvanatv.app.presentation.subscriptions.BuySubscriptionActivity

internal suspend fun BuySubscriptionActivity.switchPayment(planId: Int): Result<PaymentCancellation> =
    billingRepository.cancelPayment(planId, "androidtv_user_switched_payment")
