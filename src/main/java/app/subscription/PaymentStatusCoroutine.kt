/*
 * Checks the outcome of an SMS-code confirmation. loadPayment runs on the IO dispatcher, and the
 * parsed status picks the next step. ACTIVE closes the dialog and reports success. PENDING keeps
 * the dialog open for another code when one is still required; otherwise it closes the dialog and
 * hands off to pollPayment. FAILED and UNKNOWN show an error on the code input and re-enable the
 * submit button. A failed request goes to paymentStatusUpdater in a new coroutine.
 * PaymentStatusCoroutine wraps this as a launchable block and turns a null expiry into an empty
 * string.
 */
package app.subscription

import android.view.View
import android.widget.EditText
import android.app.AlertDialog
import payment.PaymentStatusUi as PaymentStatus
import payment.PaymentStatusParser
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.presentation.subscriptions.BuySubscriptionActivity

private suspend fun BuySubscriptionActivity.paymentStatus(
    paymentId: Int,
    token: String,
    dialog: AlertDialog,
    codeInput: EditText,
    submitButton: View,
    expiresAtParam: String
) {
    val result = withContext(Dispatchers.IO) { loadPayment(paymentId, token) }

    result.onSuccess { created ->
        when (PaymentStatusParser().parse(created.status)) {
            PaymentStatus.ACTIVE -> {
                dialog.dismiss()
                onPaymentSuccess()
            }

            PaymentStatus.PENDING -> if (created.requiresOtp) {
                codeInput.error = "Код не подтвержден"
                submitButton.isEnabled = true
            } else {
                dialog.dismiss()
                // The server's expiry takes priority, and the dialog's value, possibly empty, is
                // only the fallback; the server's retry delay is passed on as given.
                pollPayment(
                    paymentId,
                    created.expiresAt ?: expiresAtParam,
                    created.retryAfterMs
                )
            }

            PaymentStatus.FAILED -> {
                codeInput.error = "Платеж отклонен"
                submitButton.isEnabled = true
            }

            PaymentStatus.UNKNOWN -> {
                codeInput.error = "Неизвестный статус платежа: ${created.status}"
                submitButton.isEnabled = true
            }
        }
    }

    // This check and onSuccess are mutually exclusive, so exactly one of the two paths handles
    // each result.
    result.exceptionOrNull()?.let { e ->
        scope.launch { paymentStatusUpdater(paymentId, dialog, codeInput, submitButton, e, expiresAtParam) }
    }
}

/** The block the code dialog's confirm button launches (from Java) for [paymentStatus]: the SMS code of a payment. */
class PaymentStatusCoroutine(
    private val activity: BuySubscriptionActivity,
    private val paymentId: Int,
    private val token: String,
    private val dialog: AlertDialog,
    private val codeInput: EditText,
    private val submitButton: View,
    private val expiresAt: String?,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.paymentStatus(paymentId, token, dialog, codeInput, submitButton, expiresAt ?: "")
}
