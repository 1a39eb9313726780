package app.account.ui

import app.flow.UiCollector
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Started by AccountFragment once its views are bound: while a session token is stored the tabs
 * show, otherwise the login button (UiCollector kind 3), again each time that changes.
 */
class AccountViewCreatedCoroutine(private val fragment: AccountFragment, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.tokenStorage.accessTokenFlow
            .map { token -> !token.isNullOrBlank() }
            .distinctUntilChanged()
            .collect(UiCollector(3, fragment))
    }
}
