package app.subscription

/** The user's subscriptions, for the waiting dialog's purchase check. */
class BillingQueryCoroutine(private val owner: CodeTimerFragment) {
    // Passes null to getSubscriptions. The result is typed Any, so callers must cast it.
    suspend operator fun invoke(): Result<Any> = owner.billingRepository.getSubscriptions(null)
}
