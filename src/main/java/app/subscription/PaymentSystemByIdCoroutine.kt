/*
 * Asks the activity's billing repository, cast to BillingRepositoryImpl, for one payment system's
 * status by id and returns that Result unchanged.
 */
package app.subscription

import app.profile2.BillingRepositoryImpl
import uz.nirvanatv.app.presentation.subscriptions.BuySubscriptionActivity

class PaymentSystemByIdCoroutine(
    private val activity: BuySubscriptionActivity,
    private val systemId: Int
) {
    suspend operator fun invoke(): Result<BillingPaymentStatus> {
        return (activity.getBillingRepository() as BillingRepositoryImpl).getPaymentStatus(systemId)
    }
}
