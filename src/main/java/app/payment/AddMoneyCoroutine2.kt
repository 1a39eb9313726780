/*
 * Deletes a saved billing card on Dispatchers.IO and reports the outcome with a toast. The Result
 * is handled after withContext returns, on the caller's dispatcher. On success the fragment also
 * publishes a reload result and refreshes itself.
 */
package app.payment

import android.content.Context
import android.widget.Toast
import androidx.core.os.bundleOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.R
import uz.nirvanatv.app.domain.model.BillingCard
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun addMoneyCoroutine2(
    context: Context,
    viewModel: CardDetailsFragment,
    card: BillingCard
) {
    withContext(Dispatchers.IO) {
        fetchBillingCardCoroutine(viewModel, card)
    }
        .onFailure {
            // Falls back to the retry_error string when the failure carries no message.
            Toast.makeText(
                context,
                it.message ?: viewModel.getString(R.string.retry_error),
                Toast.LENGTH_SHORT
            ).show()
        }.onSuccess {
            Toast.makeText(
                context,
                viewModel.getString(R.string.payment_withdraw_success),
                Toast.LENGTH_SHORT
            ).show()
            // Publishes result_reload = true under add_money_reload before this fragment reloads
            // itself.
            viewModel.fragmentManager().setFragmentResult("add_money_reload", bundleOf("result_reload" to true))
            viewModel.reload()
        }
}

/** The card deletion CardDetailsFragment launches. */
class AddMoneyCoroutine2(
    private val context: Context,
    private val fragment: CardDetailsFragment,
    private val card: BillingCard,
    unused: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Ignores the scope and the continuation argument and only forwards the stored fields.
     */
    override suspend fun invoke(scope: CoroutineScope) = addMoneyCoroutine2(context, fragment, card)
}
