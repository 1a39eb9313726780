package app.subscription

import repository.BillingRepository

// The waiting dialog's members under the names its coroutines use.
val CodeTimerFragment.billingClientLifecycle: BillingLifecycle get() = coroutineScope
val CodeTimerFragment.billingRepository: BillingRepository get() = presenter

/** Ends the wait (see updateResendState). */
fun CodeTimerFragment.setLoading(isActiveScreen: Boolean, isEnabled: Boolean) = updateResendState(isActiveScreen, isEnabled)
