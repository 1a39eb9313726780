/*
 * Asks the fragment's repository for the movie matching the fragment's movieId.
 */
package app.movies.details

import uz.nirvanatv.app.domain.model.Movie

class FetchMovieCoroutine(
    private val fragment: MovieDetailsFragment
) {
    suspend operator fun invoke(): Result<Movie> {
        return fragment.movieRepository.getMovie(fragment.movieId)
    }
}
