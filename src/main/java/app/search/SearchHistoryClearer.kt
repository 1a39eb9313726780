/*
 * Returns whatever searchHistoryRepository.loadHistory yields for this fragment.
 */
package app.search

internal suspend fun SearchFragment.clearSearchHistory() = searchHistoryRepository.loadHistory()
