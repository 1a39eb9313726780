/*
 * Checks a voucher code through the activity's billing repository and returns that call's Result
 * unchanged.
 */
package app.subscription

import uz.nirvanatv.app.domain.model.BillingVoucher
import uz.nirvanatv.app.presentation.subscriptions.BuySubscriptionActivity

suspend fun fetchGroups(`$this`: BuySubscriptionActivity, code: String): Result<BillingVoucher> {
        return `$this`.getBillingRepository().checkVoucher(code)
    }
