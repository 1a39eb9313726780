package app.search

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SearchFragment.refreshSearchHistory() {
    val result = withContext(Dispatchers.IO) {
        searchHistoryRepository.clearHistory()
    }
    // The local history is emptied only after the repository clear succeeds. On failure the old
    // entries stay visible.
    if (result.isSuccess) {
        results = emptyList()
        showSearchHistory()
    }
}
