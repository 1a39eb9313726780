/*
 * Polls a payment's status until it is paid, failed or unknown, the wait runs out, or the
 * coroutine or screen stops. Each round fetches on the IO dispatcher and classifies the status
 * with PaymentStatusParser. It then waits a growing delay through waitWhileActive before asking
 * again.
 */
package app.subscription

import kotlin.coroutines.coroutineContext
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import payments.PaymentStatusParser
import uz.nirvanatv.app.presentation.subscriptions.HostedWebActivity

suspend fun HostedWebActivity.PaymentStatusPoller2(paymentId: Int) {
    if (!coroutineContext.isActive || finished) {
        return
    }
    if (!waitWhileActive(0, "Время ожидания платежа истекло")) {
        return
    }

    var failures = 0
    var payInfo = withContext(Dispatchers.IO) { BillingStatusFetch(paymentId) }
    while (true) {
        var retryAfter: Long? = null

        // A failed fetch yields null, which skips classification and just retries after the delay.
        payInfo.getOrNull()?.let { status ->
            retryAfter = status.retryAfterMs
            when (PaymentStatusParser(25).parse(status.status)) {
                PaymentPollResult.Paid -> {
                    finishWithResult(0)
                    return
                }
                PaymentPollResult.Failed -> {
                    showError("Платеж завершен с ошибкой")
                    return
                }
                PaymentPollResult.Pending -> Unit
                PaymentPollResult.Unknown -> {
                    showError("Получен неизвестный статус платежа: ${status.status}")
                    return
                }
            }
        }

        // Exponential backoff capped at 15 s; a longer retry hint from the server takes precedence.
        val localDelay = 2000L shl min(failures, 3)
        // Example: with failures at 0 and a 5 s server hint, max(2 s, 5 s) gives 5 s. From the
        // fourth round on, the local delay is 16 s, which is cut to 15 s.
        val nextDelay = maxOf(localDelay.coerceAtMost(15000L), retryAfter ?: 0L).coerceIn(2000L, 15000L)
        // The counter grows every round, not only after failed fetches.
        failures++
        if (!coroutineContext.isActive || finished) {
            return
        }
        if (!waitWhileActive(nextDelay, "Время ожидания платежа истекло")) {
            return
        }
        payInfo = withContext(Dispatchers.IO) { BillingStatusFetch(paymentId) }
    }
}
