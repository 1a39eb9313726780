/*
 * Waits 300 ms, then runs runSearch; cancelling the job skips the search.
 */
package app.search

import kotlinx.coroutines.delay

internal suspend fun SearchFragment.delayedSearch(query: String) {
    delay(300L)
    runSearch(query)
}
