package app.account.ui

import app.ui.presenter.EventBus
import app.ui.presenter.ItemSignal
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ProgressObserver(
    private val viewModel: HistoryGuidedFragment,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each saved watch position (ItemSignal) reloads the history from page 1, and other events
        // are ignored.
        EventBus.multiHolder
            .collect { event ->
                if (event is ItemSignal) {
                    viewModel.loadPage(1)
                }
            }
    }
}
