/*
 * Picks the search history scope for whoever is signed in, falling back to a shared guest scope.
 */
package app.profile2

import app.session.SessionStore
import kotlinx.coroutines.flow.first

/** Builds a SearchHistoryScope from current SessionStore state. */
class SessionResolver(
    private val tokenStorage: SessionStore
) {
    suspend fun resolveSession(): SearchHistoryScope {
        val token = tokenStorage.sessionPrefs.first()
        val userId = tokenStorage.ageRestrictionPrefs.first()
        val profileId = tokenStorage.pincodePrefs.first()

        // A blank token counts as signed out; userId 7 with no profileId gives "user_7_profile_0",
        // while the returned profileId stays null.
        if (!token.isNullOrBlank() && userId != null) {
            val scope = "user_${userId}_profile_${profileId ?: 0}"
            return SearchHistoryScope(true, profileId, scope)
        }
        return SearchHistoryScope(false, null, "guest")
    }
}
