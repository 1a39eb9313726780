/*
 * Charges a saved card by the given amount on Dispatchers.IO and reports the outcome with a toast.
 * CardPaymentFragment is imported under the alias ServiceResponseListener, so viewModel is the
 * payment fragment itself. On success the fragment publishes a reload result under the same keys
 * used for card deletion and then refreshes.
 */
package app.payment

import android.content.Context
import android.widget.Toast
import androidx.core.os.bundleOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.R
import uz.nirvanatv.app.domain.model.BillingCard
import uz.nirvanatv.app.domain.model.SavedCardPayment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.payment.CardPaymentFragment as ServiceResponseListener

suspend fun savedCardPaymentCoroutine(
    context: Context,
    viewModel: ServiceResponseListener,
    card: BillingCard,
    amount: Int
) {
    withContext(Dispatchers.IO) {
        viewModel.chargeCardCoroutine(card, amount)
    }
        .onFailure {
            Toast.makeText(
                context,
                it.message ?: viewModel.getString(R.string.retry_error),
                Toast.LENGTH_SHORT
            ).show()
        }.onSuccess {
            // On success the toast prefers the result's own message and falls back to a fixed
            // text.
            Toast.makeText(
                context,
                it.message ?: "Оплата прошла успешно",
                Toast.LENGTH_SHORT
            ).show()
            viewModel.fragmentManager().setFragmentResult("add_money_reload", bundleOf("result_reload" to true))
            viewModel.reload()
        }
}

/** The saved-card payment CardPaymentFragment launches. */
class SavedCardPaymentCoroutine(
    private val context: Context,
    private val fragment: app.payment.CardPaymentFragment,
    private val card: BillingCard,
    private val amount: Int,
    unused: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Forwards the stored card and amount; the scope and continuation are unused.
     */
    override suspend fun invoke(scope: CoroutineScope) = savedCardPaymentCoroutine(context, fragment, card, amount)
}
