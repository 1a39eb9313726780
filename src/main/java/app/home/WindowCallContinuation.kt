/*
 * Asks the movie repository for the first page of now-watching movies, twenty per page.
 */
package app.home

internal suspend fun HomeFragment.windowCall(): Result<Any?> = getMovieRepository().getNowWatchingMovies(1, 20)
