/*
 * Delegates to the fragment's loadFriendsWatching and adds no logic.
 */
package app.home

internal suspend fun HomeFragment.hostResumer() {
    loadFriendsWatching()
}
