/*
 * Turns off auto-renewal for a subscription from the cancel screen and tells the user how it went.
 * The handler is the coroutine body: it runs CancelSubscriptionRequest on the IO dispatcher, then,
 * back on the caller's dispatcher, hides the progress bar and re-enables the cancel button before
 * branching on the Result. Because those view updates come after withContext, the handler has to
 * be launched from a main-thread scope.
 */
package app.subscription

import android.widget.Toast
import androidx.core.view.isVisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.core.os.bundleOf
import uz.nirvanatv.app.R

class CancelSubscriptionHandler(
    private val fragment: SubscriptionCancelFragment,
    private val subscriptionId: Int,
    private val promoCode: String
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** As the dialog launches it, with the unused completion the compiled form took. */
    constructor(fragment: SubscriptionCancelFragment, subscriptionId: Int, promoCode: String, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) :
        this(fragment, subscriptionId, promoCode)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            CancelSubscriptionRequest(
                fragment = fragment,
                subscriptionId = subscriptionId,
                promoCode = promoCode
            ).invoke()
        }
        fragment.progressBar.isVisible = false
        fragment.cancelButton.isEnabled = true
        // On success a toast is shown, and the "cancel_subscription_request" result with
        // result_success = true is posted before finishCancel is called.
        result.onSuccess {
            Toast.makeText(
                fragment.requireContext(),
                R.string.subscription_cancel_success_toast,
                Toast.LENGTH_SHORT
            ).show()
            fragment.parentFragmentManager.setFragmentResult(
                "cancel_subscription_request",
                bundleOf("result_success" to true)
            )
            fragment.finishCancel(animate = false, isInternal = false)
        }
        // Failure shows only a toast, using the error message or the default text. The screen
        // stays open with the button already enabled again.
        result.onFailure { error ->
            Toast.makeText(
                fragment.requireContext(),
                error.message ?: fragment.getString(R.string.error_default_message),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
