/*
 * Asks the movie repository for the first page of trailers, twenty per page.
 */
package app.home

internal suspend fun HomeFragment.batchCall(): Result<Any?> = getMovieRepository().getTrailers(1, 20)
