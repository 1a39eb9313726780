/*
 * Asks the movie repository for the first page of most-rated movies, twenty per page.
 */
package app.home

internal suspend fun HomeFragment.takeCall(): Result<Any?> = getMovieRepository().getMostRatedMovies(1, 20)
