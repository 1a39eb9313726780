/*
 * Shows a decoded payment QR code with wallet-specific instructions, starts a countdown to the
 * payment's expiry and launches status polling. Decoding runs on the Default dispatcher. A bad
 * code or an expiry already in the past shows an error and finishes the screen.
 */
package app.subscription

import app.account.steps.MultiModeCountDownTimer
import android.view.View
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.presentation.subscriptions.PaymentQrActivity

suspend fun PaymentQrActivity.PaymentQrLoader(
    providerName: String,
    providerCode: String,
    paymentId: Int,
    qrUrl: String,
) {
    val bitmap = withContext(Dispatchers.Default, QrBitmapDecoder(this, qrUrl, null) as suspend kotlinx.coroutines.CoroutineScope.() -> android.graphics.Bitmap?) ?: run {
        showErrorAndFinish("Получен некорректный QR-код оплаты")
        return
    }

    progressBar.visibility = View.GONE
    qrImage.setImageBitmap(bitmap)
    qrImage.visibility = View.VISIBLE
    titleLabel.text = "Оплата через " + providerName
    var walletName = providerName
    // Provider codes are matched case-insensitively, and unknown codes keep the provider name as
    // given.
    walletName = when (providerCode.lowercase(Locale.US)) {
        "payme" -> "Payme"
        "click" -> "Click"
        "uzum" -> "Uzum Bank"
        else -> walletName
    }
    qrInstructionsText.text =
        "Откройте приложение " + walletName + " и отсканируйте QR-код. Не закрывайте этот экран до подтверждения оплаты."
    titleLabel.visibility = View.VISIBLE
    qrInstructionsText.visibility = View.VISIBLE
    leftTimeLabel.visibility = 0

    val expiresAt = intent.getStringExtra("payment_qr_expires_at")
    var leftMs = DateParser.millisUntil(System.currentTimeMillis(), expiresAt)
    if (leftMs <= 0) {
        showErrorAndFinish("Время ожидания оплаты истекло")
        return
    }

    // The old timer is cancelled before being replaced, so repeated loads do not leave two
    // countdowns running.
    countDownTimer?.cancel()
    updateTimerLabel(leftMs)
    countDownTimer = MultiModeCountDownTimer(2, leftMs, this).start()

    // Polling starts only once. A later load refreshes the QR code and the timer but keeps the
    // running poller.
    if (paymentPoller?.isActive == true) {
        return
    }
    paymentPoller = scope.launch { PaymentStatusPoller3(paymentId) }
}
