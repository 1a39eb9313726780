/*
 * Fetches the list of payment systems from the activity's billing repository, cast to
 * BillingRepositoryImpl, with a fixed argument, and returns that Result unchanged.
 */
package app.subscription

import app.profile2.BillingRepositoryImpl
import uz.nirvanatv.app.domain.model.BillingPaymentSystems
import uz.nirvanatv.app.presentation.subscriptions.BuySubscriptionActivity

class PaymentSystemsCoroutine(
    private val activity: BuySubscriptionActivity
) {
    suspend operator fun invoke(): Result<BillingPaymentSystems> {
        return (activity.getBillingRepository() as BillingRepositoryImpl).getPaymentSystems(1)
    }
}
