package app.account.steps

import androidx.fragment.app.FragmentActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import uz.nirvanatv.app.domain.model.AuthResult

/**
 * Phone login: asks the server for a code; the server answers with a field error on "code" when it
 * has sent one, and the code step takes over. Any other answer is shown as it is.
 */
class AuthResultHandler(
    private val fragment: PhoneEntryStep,
    private val phone: String,
    private val context: FragmentActivity,
    unused: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = fragment.authRepository.loginByPhone(phone)
        fragment.setLoading(false)
        if (result is AuthResult.FieldErrors && result.errors.containsKey("code")) {
            showCodeStep(fragment, phone)
        } else {
            showAuthResult(fragment, result)
        }
    }
}
