/*
 * Re-checks a payment's status after an OTP confirmation fails and updates the OTP dialog to
 * match. The status is fetched on the IO dispatcher, and the dialog, input and button are updated
 * on the caller's dispatcher. An active payment closes the dialog. A pending payment that no
 * longer needs an OTP is handed back to polling. Every other outcome keeps the dialog open with an
 * error and the confirm button enabled again.
 */
package app.subscription

import android.view.View
import android.widget.EditText
import android.app.AlertDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.presentation.subscriptions.BuySubscriptionActivity

class PaymentStatusUpdater(
    private val activity: BuySubscriptionActivity,
    private val subscriptionId: Int,
    private val dialog: AlertDialog,
    private val codeInput: EditText,
    private val confirmButton: View,
    private val error: Throwable,
    private val fallbackExpiry: String
) {
    suspend operator fun invoke() {
        val statusResult = withContext(Dispatchers.IO) {
            activity.repository.getPaymentStatus(subscriptionId)
        }
        // When the fetch fails this block is skipped, and onFailure below handles it.
        statusResult.getOrNull()?.let { paymentStatus ->
            when (PaymentStatusParser.parse(paymentStatus.status)) {
                PaymentStatusUi.ACTIVE -> {
                    dialog.dismiss()
                    activity.onPaymentSuccess()
                }
                PaymentStatusUi.PENDING -> {
                    if (paymentStatus.requiresOtp) {
                        // The message shown is the one from the confirmation error passed in,
                        // falling back to a fixed text.
                        codeInput.error = error.message
                            ?: "Код не подтвержден"
                        confirmButton.isEnabled = true
                    } else {
                        dialog.dismiss()
                        // Polling continues with the server's expiry, or fallbackExpiry if there
                        // is none, and with the server's retry hint.
                        activity.pollPayment(
                            subscriptionId,
                            paymentStatus.expiresAt ?: fallbackExpiry,
                            paymentStatus.retryAfterMs
                        )
                    }
                }
                PaymentStatusUi.FAILED -> {
                    codeInput.error = "Платеж отклонен"
                    confirmButton.isEnabled = true
                }
                PaymentStatusUi.UNKNOWN -> {
                    codeInput.error = "Неизвестный статус платежа: " + paymentStatus.status
                    confirmButton.isEnabled = true
                }
            }
        }
        // When the fetch fails, the message also comes from the confirmation error passed in, not
        // from the fetch failure.
        statusResult.onFailure {
            codeInput.error = error.message
                ?: "Не удалось подтвердить платеж"
            confirmButton.isEnabled = true
        }
    }
}
