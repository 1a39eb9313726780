/*
 * Fetches one page of view history from settingsRepository, 20 entries per page, with null as the
 * third argument.
 */
package app.account.ui

import uz.nirvanatv.app.domain.model.PagedResult
import uz.nirvanatv.app.domain.model.PlayProgress

class MovieListLoader(
    private val viewModel: HistoryGuidedFragment,
    private val page: Int
) {
    suspend operator fun invoke(): Result<PagedResult<PlayProgress>> {
        return viewModel.settingsRepository.getViewHistory(page, 20, null)
    }
}
