package payments

import app.subscription.PaymentPollResult
import java.util.Locale

/** Reads a payment's status string (the shrunk helper's selector is kept; it has one kind). */
class PaymentStatusParser(val kind: Int) {
    fun parse(status: String?): PaymentPollResult = when (status?.trim()?.lowercase(Locale.US)) {
        "paid", "success", "completed", "confirmed", "active" -> PaymentPollResult.Paid
        "failed", "canceled", "cancelled", "expired", "refunded", "rejected", "error", "declined" -> PaymentPollResult.Failed
        "draft", "pending", "processing", "created", "progress", "", null -> PaymentPollResult.Pending
        else -> PaymentPollResult.Unknown
    }
}
