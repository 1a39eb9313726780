/*
 * Asks the fragment's repository for one trailer's URL by its id, returning a Result.
 */
package app.movies.details

import uz.nirvanatv.app.domain.model.TrailerInfo

class FetchTrailerCoroutine(
    private val fragment: MovieDetailsFragment,
    private val trailer: TrailerInfo
) {
    suspend operator fun invoke(): Result<String> {
        return fragment.movieRepository.getTrailerUrl(trailer.id)
    }
}
