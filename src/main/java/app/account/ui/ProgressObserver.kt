package app.account.ui

import app.ui.presenter.EventBus

class ProgressObserver(
    private val viewModel: HistoryGuidedFragment
) {
    suspend operator fun invoke() {
        // Each RefreshHistoryEvent reruns onResume, and other events are ignored.
        EventBus.multiHolder
            .collect { event ->
                if (event is RefreshHistoryEvent) {
                    viewModel.onResume()
                }
            }
    }
}
