/*
 * Fetches the fragment's movie by its id from the repository.
 */
package app.movies

class MovieLoader(
    private val fragment: MovieDetailsFragment
) {
    suspend operator fun invoke(): Result<uz.nirvanatv.app.domain.model.Movie> {
        return fragment.movieRepository.getMovie(fragment.movieId)
    }
}
