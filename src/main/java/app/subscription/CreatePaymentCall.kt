/*
 * Builds the createPayment repository call for a chosen period, deriving the balance and hybrid
 * flags from the activity's top-up state.
 */
package app.subscription

import uz.nirvanatv.app.presentation.subscriptions.BuySubscriptionActivity

class CreatePaymentCall(
    private val activity: BuySubscriptionActivity,
    private val period: PeriodItem,
    private val code: String?,
    private val useBonus: Boolean,
    private val balance: Double,
    private val voucherId: Int?
) {
    /**
     * For example, with a top-up of 50 and a balance of 20, useBalance is false and useHybrid is
     * true. With a balance of 0, both are false.
     */
    suspend operator fun invoke(): Result<Any> = activity.repository.createPayment(
        packageId = period.packageId,
        period = period.period,
        paymentSystem = code,
        useBonus = useBonus,
        useBalance = activity.requiresBalanceTopUp <= 0.0,
        useHybrid = activity.requiresBalanceTopUp > 0.0 && balance > 0.0,
        useVoucher = activity.requiresVoucher,
        paymentMethod = activity.selectedVoucher?.code,
        voucherId = voucherId
    ).map { it as Any }
}
