/*
 * Asks the movie repository for the first page of most-commented movies, twenty per page.
 */
package app.home

internal suspend fun HomeFragment.skipCall(): Result<Any?> = getMovieRepository().fetchMostCommentedMovies(1, 20)
