/*
 * Asks the movie repository for the first page of featured movies, twenty per page.
 */
package app.home

internal suspend fun HomeFragment.singleCall(): Result<Any?> = getMovieRepository().getFeaturedMovies(1, 20)
