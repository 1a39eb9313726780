/*
 * Requests movies related to the given id as an untyped list, returning the repository Result
 * unchanged.
 */
package app.detail

suspend fun loadSimilarMovies(fragment: DetailsFragment, movieId: Int): Result<List<*>> =
    fragment.movieRepository.getRelatedMovies(movieId)
