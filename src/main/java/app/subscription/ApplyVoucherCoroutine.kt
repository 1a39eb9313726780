/*
 * Applies a promo code from the buy screen's voucher dialog. fetchGroups runs on the IO
 * dispatcher, and its result is handled back in the caller's context. On success, the dialog
 * controls are re-enabled. The voucher is kept only if it covers the selected group's service.
 * Then periods and summary are redrawn, the dialog closes, and the period list scrolls back to the
 * selection. On failure, the controls are re-enabled and the error is shown on the input, with the
 * dialog left open. ApplyVoucherCoroutine wraps this as a suspend block that takes a
 * CoroutineScope, so it can be launched.
 */
package app.subscription

import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Toast
import android.app.AlertDialog
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.R
import uz.nirvanatv.app.presentation.subscriptions.BuySubscriptionActivity

private suspend fun BuySubscriptionActivity.applyVoucher(
    voucherCode: String,
    codeInput: EditText,
    progressBar: ProgressBar,
    dialog: AlertDialog
) {
    val result = withContext(Dispatchers.IO) {
        fetchGroups(this@applyVoucher, voucherCode)
    }

    result.onSuccess { voucher ->
        codeInput.isEnabled = true
        progressBar.visibility = View.GONE
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = true
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.isEnabled = true

        val serviceId = subscriptionGroup?.service?.id
        // A missing service, or a voucher whose services leave it out, keeps the current voucher
        // unchanged and only shows a toast.
        if (serviceId != null && serviceId in voucher.services) {
            this.voucher = voucher
        } else {
            Toast.makeText(this, R.string.error_voucher, Toast.LENGTH_SHORT).show()
        }

        updatePeriods()
        updateSummary()
        dialog.dismiss()

        // Scroll the period list back to the selected period, if it is still valid
        periodsAdapter.selectedPosition.takeIf {
            // A position outside the list refreshed by updatePeriods skips the scroll.
            it in periodsAdapter.items.indices
        }?.takeIf { it >= 0 }?.let {
            periodsView.post(ScrollRunnable(this, it, 0))
        }

    }.onFailure { e ->
        codeInput.isEnabled = true
        progressBar.visibility = View.GONE
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = true
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.isEnabled = true

        codeInput.error = e.message ?: getString(R.string.error_generic)
    }

}

/** The block BuySubscriptionActivity.confirmOtp launches (from Java) for [applyVoucher]: the promo code from the dialog. */
class ApplyVoucherCoroutine(
    private val activity: BuySubscriptionActivity,
    private val voucherCode: String,
    private val codeInput: EditText,
    private val progressBar: ProgressBar,
    private val dialog: AlertDialog,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.applyVoucher(voucherCode, codeInput, progressBar, dialog)
}
