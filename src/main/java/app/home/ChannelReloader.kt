package app.home

/**
 * Reloads the list for the current page.
 */
internal suspend fun HomeFragment.channelReloader() {
    loadContinueWatching(continueWatchingPage, false)
}
