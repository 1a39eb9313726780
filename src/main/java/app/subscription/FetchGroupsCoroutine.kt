package app.subscription

import uz.nirvanatv.app.presentation.subscriptions.BuySubscriptionActivity

/**
 * Returns the repository result unchanged. There is no dispatcher switch here, so the call runs in
 * the caller's context.
 */
suspend fun fetchGroupsCoroutine(`$this`: BuySubscriptionActivity, code: String): Result<Any?> {
        return `$this`.getBillingRepository().checkVoucher(code)
    }
