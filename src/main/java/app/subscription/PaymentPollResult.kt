package app.subscription

/** What a payment's status means to the screens that poll it; the Java callers compare ordinals (0 pending, 1 paid, 2 failed, 3 unknown). */
enum class PaymentPollResult { Pending, Paid, Failed, Unknown }

/** The same meaning under the names the payment QR screen reads. */
enum class PaymentState { PENDING, SUCCESS, ERROR, UNKNOWN }
