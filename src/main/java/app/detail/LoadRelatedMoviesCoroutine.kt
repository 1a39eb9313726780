/*
 * Requests the movie's actors, directors, scenarists and producers by id, returning the repository
 * Result as is.
 */
package app.detail

import uz.nirvanatv.app.domain.model.MovieCreators

suspend fun loadRelatedMovies(fragment: DetailsFragment, movieId: Int): Result<MovieCreators> =
    fragment.movieRepository.getMovieCreators(movieId)
