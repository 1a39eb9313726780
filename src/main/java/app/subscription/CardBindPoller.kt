/*
 * Polls a card-binding request until it reaches a final status, the wait runs out, or the
 * coroutine or screen stops. Each round fetches the bind on the IO dispatcher and maps its
 * trimmed, lowercased status to finish, error or keep waiting. It then sleeps for a growing delay
 * through waitWhileActive before asking again.
 */
package app.subscription

import java.util.Locale
import kotlin.coroutines.coroutineContext
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.presentation.subscriptions.HostedWebActivity

suspend fun HostedWebActivity.CardBindPoller(bindId: Int) {
    if (!coroutineContext.isActive || finished) {
        return
    }
    // A zero-length wait still lets waitWhileActive end polling before the first request whenever
    // it returns false.
    if (!waitWhileActive(0, "Время привязки карты истекло")) {
        return
    }

    var failures = 0
    var cardInfo = withContext(Dispatchers.IO) { HostedBindRequest(bindId) }
    while (true) {
        var retryAfter: Long? = null

        // A failed request yields null here, so the status check is skipped and the loop just
        // retries after the delay.
        cardInfo.getOrNull()?.let { bind ->
            retryAfter = bind.retryAfterMs
            when (bind.status?.trim()?.lowercase(Locale.US)) {
                "verified", "success", "active", "completed", "bound" -> {
                    // A missing card id is reported as 0.
                    finishWithResult(bind.cardId ?: 0)
                    return
                }
                "expired", "failed", "refunded", "rejected", "canceled", "error", "cancelled", "declined" -> {
                    showError("Не удалось привязать карту")
                    return
                }
                "draft", "pending", "processing", "created", "progress", "", null -> Unit
                else -> {
                    showError("Получен неизвестный статус привязки: ${bind.status}")
                    return
                }
            }
        }

        // Exponential backoff capped at 15 s; a longer retry hint from the server takes precedence.
        val localDelay = 2000L shl min(failures, 3)
        // With failures at 0, 1, 2 and 3 or more, the local delays are 2, 4, 8 and 16 s, and the
        // last is cut to 15 s. A 20 s server hint is also clamped to 15 s.
        val nextDelay = maxOf(localDelay.coerceAtMost(15000L), retryAfter ?: 0L).coerceIn(2000L, 15000L)
        failures++
        if (!coroutineContext.isActive || finished) {
            return
        }
        if (!waitWhileActive(nextDelay, "Время привязки карты истекло")) {
            return
        }
        cardInfo = withContext(Dispatchers.IO) { HostedBindRequest(bindId) }
    }
}
