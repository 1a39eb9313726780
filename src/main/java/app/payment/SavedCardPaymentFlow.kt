/*
 * Confirms cardId with the given string, pays amount with the returned card, then deletes that
 * card unless saveCard is set. Each repository call runs on the IO dispatcher; a failed confirm or
 * payment shows a toast and ends the flow. Success posts an add_money_reload fragment result and
 * closes the flow; SavedCardPaymentFlow wraps this as a launchable suspend lambda.
 */
package app.payment

import android.content.Context
import android.widget.Toast
import androidx.core.os.bundleOf
import app.profile2.BillingRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun PaymentFragment.savedCardPaymentFlow(context: Context, phone: String) {
    val confirmResult = withContext(Dispatchers.IO) {
        (billingRepository as BillingRepositoryImpl).confirmCard(cardId, phone)
    }
    confirmResult.exceptionOrNull()?.let { error ->
        Toast.makeText(context, error.message ?: getString(R.string.loading_error), Toast.LENGTH_SHORT).show()
        return
    }
    val card = confirmResult.getOrThrow()
    // A successful confirm with an id of zero or below still counts as failure: id 0 shows the
    // generic error and nothing is paid.
    if (card.id <= 0) {
        Toast.makeText(context, getString(R.string.loading_error), Toast.LENGTH_SHORT).show()
        return
    }

    val paymentResult = withContext(Dispatchers.IO) {
        (billingRepository as BillingRepositoryImpl).paySavedCard(card.id, amount)
    }
    paymentResult.exceptionOrNull()?.let { error ->
        Toast.makeText(context, error.message ?: getString(R.string.loading_error), Toast.LENGTH_SHORT).show()
        return
    }
    val payment = paymentResult.getOrThrow()

    // The delete's Result is ignored, so a failed delete still ends with the success toast.
    if (!saveCard) {
        withContext(Dispatchers.IO) {
            (billingRepository as BillingRepositoryImpl).deleteCard(card.id)
        }
    }

    val message = payment.message ?: "Оплата прошла успешно"
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    parentFragmentManager.setFragmentResult("add_money_reload", bundleOf("result_reload" to true))
    closeFlow()
}

/** The code confirmation and payment PaymentFragment launches. */
class SavedCardPaymentFlow(
    private val context: Context,
    private val fragment: PaymentFragment,
    private val code: String,
    unused: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.savedCardPaymentFlow(context, code)
}
