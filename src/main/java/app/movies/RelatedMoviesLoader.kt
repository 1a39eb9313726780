/*
 * Fetches the season list for the fragment's movie id from the repository.
 */
package app.movies

class RelatedMoviesLoader(
    private val fragment: MovieDetailsFragment
) {
    suspend operator fun invoke(): Result<kotlin.collections.List<uz.nirvanatv.app.domain.model.Season>> {
        return fragment.movieRepository.getSeasons(fragment.movieId)
    }
}
