/*
 * Adds a card and pays the amount with it from TopUpFragment, reporting every outcome with a
 * toast. The card is added on the IO dispatcher. If the card is unverified, the flow hands over to
 * PaymentConfirmFragment. Otherwise the card is charged on IO, deleted again when expanded is
 * false, and the reload result is posted before presenter() runs. AddMoneyCoroutine wraps this as
 * a suspend lambda and ignores the scope it is given.
 */
package app.payment

import android.content.Context
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.leanback.app.GuidedStepSupportFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun TopUpFragment.addMoneyCoroutine(context: Context, amount: Int, number: String, expire: String) {
    withContext(Dispatchers.IO) { addCardCoroutine(number, expire) }
        .onSuccess { resp ->
            val card = resp.card ?: run {
                Toast.makeText(context, getString(R.string.error_network), Toast.LENGTH_SHORT).show()
                // onSuccess is inline, so this return leaves addMoneyCoroutine and no charge is
                // attempted without a card.
                return
            }

            if (!card.isVerified) {
                // With no code in the response, the wait defaults to 0.
                val wait = resp.code?.waitMs ?: 0L
                val phone = resp.code?.phone
                // Payment is left to the confirmation step, so nothing more happens here.
                GuidedStepSupportFragment.add(parentFragmentManager, PaymentConfirmFragment.newInstance(card.id, amount, expanded, phone, wait))
                return
            }

            withContext(Dispatchers.IO) { verifyCardCoroutine(card, amount) }
                .onSuccess { pay ->
                    // The card is removed again when it was not meant to be kept
                    if (!expanded) {
                        // The deletion result is not checked, so the toast and reload follow
                        // either way.
                        withContext(Dispatchers.IO) { getCardCoroutine(card) }
                    }
                    // The server's message is preferred, with a fixed success text as the
                    // fallback.
                    Toast.makeText(context, pay.message ?: "Оплата прошла успешно", Toast.LENGTH_SHORT).show()
                    // Any listener on parentFragmentManager for this key receives result_reload =
                    // true.
                    parentFragmentManager.setFragmentResult("add_money_reload", bundleOf("result_reload" to true))
                    presenter()
                }
                .onFailure { error ->
                    Toast.makeText(context, error.message ?: getString(R.string.error_network), Toast.LENGTH_SHORT).show()
                }
        }
        .onFailure { error ->
            Toast.makeText(context, error.message ?: getString(R.string.error_network), Toast.LENGTH_SHORT).show()
        }
}

/** The top-up TopUpFragment launches from its pay action. */
class AddMoneyCoroutine(
    private val context: Context,
    private val fragment: TopUpFragment,
    private val amount: Int,
    private val number: String,
    private val expire: String,
    unused: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused, and the call simply delegates.
     */
    override suspend fun invoke(scope: CoroutineScope) = fragment.addMoneyCoroutine(context, amount, number, expire)
}
