package app.account.steps

import androidx.fragment.app.FragmentActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import uz.nirvanatv.app.domain.model.AuthResult

/**
 * Registration from ProfileEditStep. The server answers a new account with a confirmation code
 * sent to the login, so success opens the code step; errors are shown.
 */
class RegisterResultHandler(
    private val fragment: ProfileEditStep,
    private val name: String,
    private val login: String,
    private val password: String,
    private val phone: String?,
    private val referralId: Int?,
    private val context: FragmentActivity,
    unused: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A login that is a phone number is sent as the phone, anything else as the e-mail.
        val email = if (phone == null) "" else login
        val result = fragment.authRepository.register(name, password, email, phone ?: login, referralId)
        fragment.setLoading(false)
        if (result is AuthResult.Success) {
            showCodeStep(fragment, login)
        } else {
            showAuthResult(fragment, result)
        }
    }
}
