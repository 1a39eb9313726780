/*
 * Asks the movie repository for the first page of cinema-now movies, twenty per page.
 */
package app.home

internal suspend fun HomeFragment.rangeCall(): Result<Any?> = getMovieRepository().getCinemaNowMovies(1, 20)
