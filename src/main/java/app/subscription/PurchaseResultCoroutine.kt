/*
 * Checks whether a subscription purchase has completed while the code-timer screen waits. It loads
 * the current periods on the IO dispatcher. It then compares the product ids chosen from them with
 * the ids in the billing client's known purchases. A failed load, or a match, cancels the resend
 * timer and sets the screen's loading state. A match also reports success to the parent fragment
 * manager.
 */
package app.subscription

import android.widget.Toast
import androidx.core.os.bundleOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import uz.nirvanatv.app.R

class PurchaseResultCoroutine(
    private val owner: CodeTimerFragment
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** As the timer launches it, with the unused completion the compiled form took. */
    constructor(owner: CodeTimerFragment, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(owner)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    suspend operator fun invoke() {
        val currentPeriodsResult = withContext(Dispatchers.IO) { BillingQueryCoroutine(owner)() }
        val periods = currentPeriodsResult.getOrNull()
        currentPeriodsResult.exceptionOrNull()?.let { throwable ->
            if (!owner.isAdded) {
                return
            }
            owner.resendTimer?.cancel()
            Toast.makeText(
                owner.requireContext(),
                throwable.message ?: owner.getString(R.string.error_payment_init),
                Toast.LENGTH_SHORT,
            ).show()
            owner.setLoading(isActiveScreen = true, isEnabled = false)
            return
        }
        // On success these ids are compared against every purchase; a purchase counts when any one
        // of its ids is among them.
        val productIds = SubscriptionSelector.productIds(periods)
        val purchases = (owner.billingClientLifecycle.purchasesView.value as List<com.android.billingclient.api.Purchase>?).orEmpty()
        val purchased = purchases.any { purchase ->
            val purchasedIds = mutableListOf<String>()
            val json = JSONObject(purchase.originalJson)
            // A purchase's JSON holds either several ids under productIds or one under productId.
            // The array form wins when both keys are present, and a purchase with neither key
            // never matches.
            if (json.has("productIds")) {
                json.optJSONArray("productIds")?.let { array ->
                    for (index in 0 until array.length()) purchasedIds.add(array.optString(index))
                }
            } else if (json.has("productId")) {
                purchasedIds.add(json.optString("productId"))
            }
            purchasedIds.any(productIds::contains)
        }
        // Without a matching purchase, the timer and the screen are left exactly as they are.
        if (!purchased) {
            return
        }
        if (owner.isAdded) {
            Toast.makeText(owner.requireContext(), owner.getString(R.string.fast_loading_success_purchase), Toast.LENGTH_SHORT).show()
            // Delivers the success flag to whichever listener is registered for
            // waiting_purchase_result on the parent fragment manager.
            owner.parentFragmentManager.setFragmentResult(
                "waiting_purchase_result",
                bundleOf("result_success" to true),
            )
            owner.resendTimer?.cancel()
            owner.setLoading(isActiveScreen = true, isEnabled = false)
        }
    }
}
