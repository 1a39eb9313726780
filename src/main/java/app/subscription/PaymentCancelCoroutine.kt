/*
 * Cancels a payment, then runs the supplied callback once the cancel succeeds.
 * PaymentCancelCoroutine passes the purchase as that callback, so buying starts again. The cancel
 * request runs on the IO dispatcher, and the result is handled back in the caller's context.
 * Request failures go to handlePaymentError.
 */
package app.subscription

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.R
import uz.nirvanatv.app.presentation.subscriptions.BuySubscriptionActivity

internal suspend fun BuySubscriptionActivity.paymentCancel(planId: Int, onCancelled: () -> Unit) {
    val result = withContext(Dispatchers.IO) { switchPayment(planId) }

    // When the server demands reconciliation, an error is shown and the callback is never run.
    result.onSuccess { cancellation ->
        if (cancellation.reconciliationRequired) showError(getString(R.string.payment_reconciliation_required_error)) else onCancelled()
    }.onFailure { BuySubscriptionActivity.handlePaymentError(this, it) }
}

/** The cancel that ConfirmDialogListener launches from the payment-conflict dialog; once cancelled, the purchase runs again. */
class PaymentCancelCoroutine(
    private val activity: BuySubscriptionActivity,
    private val paymentId: Int,
    private val purchase: SubscriptionPurchaseLambda,
    unused: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = activity.paymentCancel(paymentId) { purchase.invoke() }
}
