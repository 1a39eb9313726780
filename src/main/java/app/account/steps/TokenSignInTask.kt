package app.account.steps

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Sends the ID token of a Google account to the server and signs in with its answer. */
class TokenSignInTask(
    private val fragment: SignInStepFragment,
    private val idToken: String,
    unused: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        showAuthResult(fragment, fragment.authRepository.loginWithGoogle(idToken))
    }
}
