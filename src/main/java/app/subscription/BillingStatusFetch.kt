/*
 * Fetches a payment's status for the hosted web screen by casting its billing repository to the
 * concrete implementation and delegating to it.
 */
package app.subscription

import app.profile2.BillingRepositoryImpl
import uz.nirvanatv.app.domain.model.PaymentStatus
import uz.nirvanatv.app.presentation.subscriptions.HostedWebActivity

suspend fun HostedWebActivity.BillingStatusFetch(paymentId: Int): Result<PaymentStatus> =
    (billingRepository as BillingRepositoryImpl).getPaymentStatus(paymentId)
