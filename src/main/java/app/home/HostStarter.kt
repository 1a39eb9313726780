/*
 * Delegates to the fragment's loadBanners and adds no logic.
 */
package app.home

internal suspend fun HomeFragment.hostStarter() {
    loadBanners()
}
