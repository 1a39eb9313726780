/*
 * Sends a request to the billing repository that turns auto-renew off (isAutoRenew = 0), passing
 * promoCode as cardMask, and widens the result to Result<Any>.
 */
package app.subscription

class CancelSubscriptionRequest(
    private val fragment: SubscriptionCancelFragment,
    private val subscriptionId: Int,
    private val promoCode: String
) {
    suspend operator fun invoke(): Result<Any> = fragment.billingRepository.changeAutoRenew(
        subscriptionId = subscriptionId,
        isAutoRenew = 0,
        cardMask = promoCode,
        pinCode = null
    ).map { it as Any }
}
