/*
 * Runs GuidedFormFragment's login as a coroutine body: the session store checks the login and
 * password, then the form leaves its saving state and showAuthResult shows the outcome.
 */
package app.account.steps

import androidx.fragment.app.FragmentActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Login and password from GuidedFormFragment, sent to the server. */
class EmailLoginResultHandler(
    private val fragment: GuidedFormFragment,
    private val login: String,
    private val password: String,
    private val context: FragmentActivity,
    unused: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = fragment.sessionStore.login(login, password)
        // Cleared before the result is shown, whatever the outcome.
        fragment.setSaving(false)
        showAuthResult(fragment, result)
    }
}
