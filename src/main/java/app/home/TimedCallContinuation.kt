/*
 * Asks for twenty view-history entries on the given page and passes 0 as the third argument.
 */
package app.home

internal suspend fun HomeFragment.timedCall(page: Int): Result<Any?> =
    getMovieRepository().getViewHistory(page, 20, 0)
