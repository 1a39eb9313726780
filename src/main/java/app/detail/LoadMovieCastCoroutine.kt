package app.detail

import uz.nirvanatv.app.domain.model.Movie

/**
 * Fetches the full movie by id from the fragment's repository, returning its Result unchanged.
 */
suspend fun loadMovieCast(fragment: DetailsFragment, movieId: Int): Result<Movie> =
    fragment.movieRepository.getMovie(movieId)
