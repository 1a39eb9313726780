/*
 * Resends the confirmation code for cardId via the billing repository on the IO dispatcher, then
 * handles the Result in the caller's context. Success refreshes phoneNumber, waitMillis and
 * phoneView and starts the countdown; failure shows a toast and returns to step actionIndex.
 * AddCardFlow wraps this as a launchable suspend lambda.
 */
package app.payment

import android.content.Context
import android.widget.Toast
import androidx.leanback.widget.b0_2
import app.profile2.BillingRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun PaymentFragment.addCardFlow(context: Context, button: b0_2) {
    val result = withContext(Dispatchers.IO) {
        (billingRepository as BillingRepositoryImpl).resendCode(cardId)
    }
    result.onSuccess { response ->
        phoneNumber = response.code?.phone ?: phoneNumber
        waitMillis = response.code?.waitMs ?: waitMillis
        phoneView?.text = phoneNumber ?: ""
        startCountdown(waitMillis)
    }.onFailure { error ->
        Toast.makeText(context, error.message ?: getString(R.string.loading_error), Toast.LENGTH_SHORT).show()
        button.f(true)
        button.g(32, 32)
        goToStep(actionIndex)
    }
}

/** The code resend PaymentFragment launches. */
class AddCardFlow(
    private val fragment: PaymentFragment,
    private val context: Context,
    private val button: b0_2,
    unused: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.addCardFlow(context, button)
}
