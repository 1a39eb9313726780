/*
 * Sets nextPage back to 1 before loading page 1, so paging restarts from the first page.
 */
package app.home

internal suspend fun HomeFragment.enableStream() {
    nextPage = 1
    loadPage(1, true)
}
