/*
 * Fetches the given page of files for the row's season of the fragment's movie, thirty per page.
 */
package app.movies

class RowPageLoader(
    private val fragment: MovieDetailsFragment,
    private val row: RowState,
    private val page: Int
) {
    suspend operator fun invoke(): Result<uz.nirvanatv.app.domain.model.PagedResult<uz.nirvanatv.app.domain.model.MovieFile>> {
        return fragment.movieRepository.getFiles(fragment.movieId, row.seasonId, page, 30)
    }
}
