/*
 * Polls a payment's billing status until the activity is finished or the scope is cancelled,
 * waiting longer between requests. The activity's paymentLock parses each status: success cancels
 * the activity's timer and poller and finishes with RESULT_OK, while error and unknown states show
 * an error and finish. Any other state, or a failed request, waits and tries again. The activity's
 * finished flag is both read and set, and it stops the loop.
 */
package app.subscription

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.presentation.subscriptions.PaymentQrActivity

class PaymentStatusPollLoop(
    private val activity: PaymentQrActivity,
    private val paymentId: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        var attempt = 0

        while (scope.isActive && !activity.finished) {
            val result = withContext(Dispatchers.IO) {
                activity.BillingStatusRefresh(paymentId)
            }

            val status = result.getOrNull()
            val retryAfterFromServer = status?.retryAfterMs

            if (status != null) {
                when (activity.paymentLock.parseStatus(status.status)) {
                    PaymentState.SUCCESS -> {
                        // Checked again after the suspending request, so success is handled at
                        // most once.
                        if (activity.finished) return
                        activity.finished = true

                        activity.timer?.cancel()
                        activity.paymentPoller?.cancel()

                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                        return
                    }

                    PaymentState.ERROR -> {
                        val st = status.status?.takeIf { it.isNotBlank() }
                        activity.showErrorAndFinish(
                            if (st == null) "Платеж завершен с ошибкой"
                            else "Платеж завершен со статусом: $st"
                        )
                        return
                    }

                    PaymentState.UNKNOWN -> {
                        activity.showErrorAndFinish("Получен неизвестный статус платежа: ${status.status}")
                        return
                    }

                    else -> Unit
                }
            }

            if (!scope.isActive || activity.finished) return

            // Exponential backoff, capped, never shorter than the server's retry hint
            val backoffMs = (2_000L shl (attempt.coerceAtMost(3)))
                .coerceAtMost(15_000L)

            // Attempts 0 to 3 give 2, 4, 8 and 16 seconds, with 16 capped to 15. A server hint of
            // 10 seconds on attempt 0 raises the wait to 10, and every wait stays within 2 to 15
            // seconds.
            val delayMs = backoffMs
                .coerceAtLeast(retryAfterFromServer ?: 0L)
                .coerceIn(2_000L, 15_000L)

            delay(delayMs)
            attempt++
        }
    }
}
