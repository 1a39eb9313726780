package app.home

internal suspend fun HomeFragment.reloadForcer() {
    nextPage = 1
    loadContinueWatching(1, isFiltersResetDone = true)
}
