/*
 * Fetches saved progress for the given file ids, keyed by id.
 */
package app.movies

class MoviesByIdsLoader(
    private val fragment: MovieDetailsFragment,
    private val movieIds: List<Int>
) {
    suspend operator fun invoke() : Result<kotlin.collections.Map<Int, Int>> {
        return fragment.movieRepository.getFileProgresses(movieIds)
    }
}
