/*
 * Resets paging to page one, then reloads continue-watching, passing true.
 */
package app.home

internal suspend fun HomeFragment.reloadForcer() {
    continueWatchingPage = 1
    loadContinueWatching(1, true)
}
