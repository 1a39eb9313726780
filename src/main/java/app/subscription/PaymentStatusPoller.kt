/*
 * Polls a payment's status until it settles, needs an OTP, or an absolute deadline on the
 * elapsedRealtime clock passes. Each round fetches the status on the IO dispatcher, then acts on
 * the caller's dispatcher. An OTP requirement or a final status ends the loop through an activity
 * callback. Otherwise the poller waits using backoff combined with the server's retry hint.
 * Running out of time shows a timeout error.
 */
package app.subscription

import android.os.SystemClock
import android.view.View
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlin.math.max
import uz.nirvanatv.app.domain.model.PaymentStatus
import uz.nirvanatv.app.presentation.subscriptions.BuySubscriptionActivity

class PaymentStatusPoller(
    initialRetryAfterMs: Long?,
    private val deadlineMs: Long,
    private val activity: BuySubscriptionActivity,
    private val subscriptionId: Int,
    private val fallbackExpiry: String
) : suspend (CoroutineScope) -> Unit {
    constructor(initialRetryAfterMs: Long?, deadlineMs: Long, activity: BuySubscriptionActivity, subscriptionId: Int, fallbackExpiry: String?, continuation: Continuation<*>?) :
        this(initialRetryAfterMs, deadlineMs, activity, subscriptionId, fallbackExpiry ?: "")

    override suspend fun invoke(scope: CoroutineScope) = scope.poll()

    /**
     * Holds the last server retry hint. A failed fetch leaves it unchanged, so the previous hint
     * still shapes the next delay.
     */
    private var retryAfterMs = initialRetryAfterMs

    suspend fun CoroutineScope.poll() {
        var attempt = 0

        // Stops when the coroutine is cancelled or the deadline passes.
        while (isActive && SystemClock.elapsedRealtime() < deadlineMs) {
            val statusResult = withContext(Dispatchers.IO) {
                PaymentStatusFetcher(activity, subscriptionId).invoke()
            }
            // A failed fetch gives null, which skips every status check and goes straight to
            // waiting.
            val paymentStatus = statusResult.getOrNull()

            if (paymentStatus is PaymentStatus) {
                retryAfterMs = paymentStatus.retryAfterMs
                // The OTP requirement is checked before the status, so it takes priority even over
                // ACTIVE.
                if (paymentStatus.requiresOtp) {
                    activity.progressBar.visibility = View.GONE
                    activity.showOtpDialog(subscriptionId, paymentStatus.expiresAt ?: fallbackExpiry)
                    return
                }
                when (PaymentStatusParser.parse(paymentStatus.status)) {
                    PaymentStatusUi.ACTIVE -> {
                        activity.onPaymentSuccess()
                        return
                    }
                    PaymentStatusUi.FAILED -> {
                        activity.showError("Платеж завершен с ошибкой")
                        return
                    }
                    PaymentStatusUi.UNKNOWN -> {
                        activity.showError("Получен неизвестный статус платежа: ${paymentStatus.status}")
                        return
                    }
                    PaymentStatusUi.PENDING -> {
                        // Продолжаем polling
                    }
                }
            }

            // The remaining time is recomputed after the fetch, because the network call itself
            // uses up part of the window.
            val remainingMs = deadlineMs - SystemClock.elapsedRealtime()
            if (remainingMs <= 0L) break

            val serverHintMs = retryAfterMs ?: 0L
            // Doubles from 2000 ms: attempt 0 gives 2000, attempt 1 gives 4000, attempt 2 gives
            // 8000, and attempt 3 or later stays at 16000 before the cap.
            val exponentialMs = 2_000L shl attempt.coerceAtMost(3)
            // The server hint can raise the delay but not past 15000. For example, at attempt 1 a
            // hint of 6000 gives 6000, and a hint of 20000 gives 15000. The last clamp can drop
            // the delay below 2000 when less time remains, for example to 900 ms.
            val nextDelayMs = max(exponentialMs.coerceAtMost(15_000L), serverHintMs)
                .coerceIn(2_000L, 15_000L)
                .coerceAtMost(remainingMs)
            kotlinx.coroutines.delay(nextDelayMs)
            attempt++
        }

        // A timeout message is shown only if the loop ended because of the deadline, not because
        // the coroutine was cancelled.
        if (isActive) {
            activity.showError("Время ожидания подтверждения платежа истекло")
        }
    }
}
