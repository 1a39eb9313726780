package j2

import app.subscription.PaymentState
import payments.PaymentStatusParser

/** The shrunk status helper the payment QR screen holds (selector 25): parseStatus reads a payment's status. */
class j(private val kind: Int) {
    fun parseStatus(status: String?): PaymentState = PaymentState.values()[PaymentStatusParser(kind).parse(status).ordinal]
}
