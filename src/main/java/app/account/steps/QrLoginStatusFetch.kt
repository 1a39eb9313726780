package app.account.steps

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.presentation.auth.QrLoginActivity

/** Fetches a QR login code and shows it (QrCodeRefreshCoroutine) on the main thread. */
class QrLoginStatusFetch(
    private val activity: QrLoginActivity,
    unused: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = activity.qrLoginRepository.getQrCode()
        // QrCodeRefreshCoroutine takes the code itself, or the exception of a failed request.
        val value: Any? = result.getOrNull() ?: result.exceptionOrNull()
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.Main, QrCodeRefreshCoroutine(value, activity, null) as suspend CoroutineScope.() -> Any?)
    }
}
