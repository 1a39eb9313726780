/*
 * Asks the repository for the movie's resume point; a thrown exception becomes null, while a
 * failed Result is returned as is.
 */
package app.detail

import uz.nirvanatv.app.domain.model.FileContinue
import uz.nirvanatv.app.domain.model.Movie

suspend fun loadMovieFile(fragment: DetailsFragment, movie: Movie): Result<FileContinue>? =
    runCatching {
        fragment.movieRepository.getFileContinue(movie.id)
    }.getOrNull()
