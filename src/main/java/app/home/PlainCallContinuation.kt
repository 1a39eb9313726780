/*
 * Asks the movie repository for the friends-watching list; this call takes no page or size
 * arguments.
 */
package app.home

internal suspend fun HomeFragment.plainCall(): Result<Any?> = getMovieRepository().getFriendsWatching()
