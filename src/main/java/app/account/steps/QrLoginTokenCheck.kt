/*
 * Asks the QR repository to sign in with the token. On true, it switches to the main dispatcher to
 * run QrLoginSuccessCoroutine for the activity.
 */
package app.account.steps

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.presentation.auth.QrLoginActivity

/** One poll: signs in with the QR code once another device has confirmed it. */
class QrLoginTokenCheck(
    private val activity: QrLoginActivity,
    private val token: String,
    unused: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A false answer ends this run without touching the UI.
        if (activity.qrLoginRepository.loginWithToken(token)) {
            @Suppress("UNCHECKED_CAST")
            withContext(Dispatchers.Main, QrLoginSuccessCoroutine(activity, null) as suspend CoroutineScope.() -> Any?)
        }
    }
}
