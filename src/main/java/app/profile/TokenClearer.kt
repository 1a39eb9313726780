/*
 * Clears the session's stored user id by setting it to null in tokenStorage.
 */
package app.profile

internal suspend fun PinDeleteFragment.TokenClearer() {
    tokenStorage.setUserId(null)
}
