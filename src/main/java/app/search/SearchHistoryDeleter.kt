/*
 * Returns whatever searchHistoryRepository.syncHistory yields for this fragment.
 */
package app.search

internal suspend fun SearchFragment.deleteSearchHistory() = searchHistoryRepository.syncHistory()
