/*
 * Fetches the payment status for a subscription from the activity's repository and widens the
 * result to Result<Any>.
 */
package app.subscription

import uz.nirvanatv.app.presentation.subscriptions.BuySubscriptionActivity

class PaymentStatusFetcher(
    private val activity: BuySubscriptionActivity,
    private val subscriptionId: Int
) {
    suspend operator fun invoke(): Result<Any> = activity.repository.getPaymentStatus(subscriptionId)
        .map { status -> status as Any }
}
