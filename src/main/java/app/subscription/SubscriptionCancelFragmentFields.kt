package app.subscription

import repository.BillingRepository

// The cancel dialog's members under the names its coroutines use.
val SubscriptionCancelFragment.billingRepository: BillingRepository get() = subscriptionRepository

/** Closes the dialog: dismiss, or dismissAllowingStateLoss when animate (allowStateLoss) is set. */
fun SubscriptionCancelFragment.finishCancel(animate: Boolean, isInternal: Boolean) = e0(animate, isInternal)
