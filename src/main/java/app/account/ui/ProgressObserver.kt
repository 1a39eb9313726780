package app.account.ui

import app.ui.presenter.EventBus
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ProgressObserver(
    private val viewModel: HistoryGuidedFragment,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each RefreshHistoryEvent reloads the history from page 1, and other events are ignored.
        EventBus.multiHolder
            .collect { event ->
                if (event is RefreshHistoryEvent) {
                    viewModel.loadPage(1)
                }
            }
    }
}
