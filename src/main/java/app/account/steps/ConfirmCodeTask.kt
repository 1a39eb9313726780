package app.account.steps

import kotlinx.coroutines.CoroutineScope

/** Confirms the code typed in the code step; signed in, device limit and errors as for any login. */
class ConfirmCodeTask(
    private val fragment: OtpVerificationFragment,
    private val login: String,
    private val code: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = fragment.authRepository.confirmCode(login, code)
        fragment.setLoading(false)
        showAuthResult(fragment, result)
    }
}
