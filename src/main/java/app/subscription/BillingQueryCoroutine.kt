package app.subscription

private suspend fun CodeTimerFragment.billingQuery(): Result<Any> {
    // Passes null to getSubscriptions. The result is typed Any, so callers must cast it.
    return billingRepository.getSubscriptions(null)
}
