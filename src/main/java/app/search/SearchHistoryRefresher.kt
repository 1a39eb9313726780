/*
 * Clears stored history on the IO dispatcher and redraws the history view; SearchHistoryRefresher
 * wraps this as a suspend block.
 */
package app.search

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SearchFragment.refreshSearchHistory() {
    val result = withContext(Dispatchers.IO) {
        searchHistoryRepository.clearHistory()
    }
    // On failure results and the screen keep the old history; on success an empty list leaves the
    // adapter cleared.
    if (result.isSuccess) {
        results = emptyList()
        showSearchHistory()
    }
}

/** The block CallbackDispatcher launches (from Java) when the clear-history chip is clicked. */
internal class SearchHistoryRefresher(private val fragment: SearchFragment, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.refreshSearchHistory()
}
