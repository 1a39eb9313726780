package app.subscription

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import uz.nirvanatv.app.presentation.subscriptions.PaymentQrActivity

/** The QR load as the task PaymentQrActivity launches. */
class PaymentQrLoader(
    private val activity: PaymentQrActivity,
    private val providerName: String,
    private val providerCode: String,
    private val paymentId: Int,
    private val qrUrl: String,
    continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.PaymentQrLoader(providerName, providerCode, paymentId, qrUrl)
}

/** The payment's status poll the QR screen runs (PaymentStatusPollLoop). */
suspend fun PaymentQrActivity.PaymentStatusPoller3(paymentId: Int) = coroutineScope { PaymentStatusPollLoop(this@PaymentStatusPoller3, paymentId)(this) }

/** The screen's repository (injected as job), views and countdown under the names the QR tasks read. */
val PaymentQrActivity.billingRepository get() = job
val PaymentQrActivity.qrImage get() = qrImageView
val PaymentQrActivity.leftTimeLabel get() = timerLabel
val PaymentQrActivity.timer get() = countDownTimer
