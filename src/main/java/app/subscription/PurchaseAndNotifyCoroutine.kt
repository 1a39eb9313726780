/*
 * Turns on auto-renew for one subscription on the IO dispatcher, then reports the outcome with a
 * toast; only success also refreshes the subscription list. The class wraps the function so the
 * fragment can launch it as a coroutine block.
 */
package app.subscription

import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.R

suspend fun purchaseAndNotifyCoroutine(`$this`: SubscriptionsFragment, buyAction: BuyAction) {
        val outcome = withContext(Dispatchers.IO) {
            // buyAction must be an EnableAutoRenewAction or the cast throws; the pin code is the
            // one the fragment holds, which the subscriptions load also sets.
            `$this`.billingRepository.changeAutoRenew(
                subscriptionId = (buyAction as EnableAutoRenewAction).subscriptionId,
                isAutoRenew = 1,
                cardMask = null,
                pinCode = `$this`.pinCode,
            )
        }
        if (outcome.isSuccess) {
            Toast.makeText(
                `$this`.Y(),
                R.string.subscriptions_purchase_finished,
                Toast.LENGTH_SHORT,
            ).show()
            // Reloads the subscription data so the list reflects the new auto-renew state.
            `$this`.refreshSubscriptions()
        } else {
            // Uses the exception's message, or the generic unknown-error text when there is none.
            val errorMessage = outcome.exceptionOrNull()?.message
                ?: `$this`.getString(R.string.unknown_error)
            Toast.makeText(
                `$this`.Y(),
                errorMessage,
                Toast.LENGTH_SHORT,
            ).show()
        }
    }

/** The auto-renew change as the fragment launches it. */
class PurchaseAndNotifyCoroutine(
    private val fragment: SubscriptionsFragment,
    private val buyAction: BuyAction,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = purchaseAndNotifyCoroutine(fragment, buyAction)
}
