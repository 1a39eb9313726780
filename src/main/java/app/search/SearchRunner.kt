/*
 * Submit path: runs runSearch at once, with no delay.
 */
package app.search

internal suspend fun SearchFragment.searchRunner(query: String) = runSearch(query)
