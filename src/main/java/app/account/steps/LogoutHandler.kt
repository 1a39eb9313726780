package app.account.steps

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Logs out (the repository clears the session) and closes the account screen with RESULT_OK. */
class LogoutHandler(
    private val fragment: AccountStepFragment,
    unused: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.authRepository.logout()
        fragment.activity?.apply {
            setResult(-1)
            finish()
        }
    }
}
