/*
 * Clears view history for movieId through settingsRepository, passing its Result straight back.
 */
package app.account.ui

class MovieDetailLoader(
    private val viewModel: HistoryGuidedFragment,
    private val movieId: String
) {
    suspend operator fun invoke(): Result<Unit> {
        return viewModel.settingsRepository.clearViewHistory(movieId)
    }
}
