/*
 * Sends the age-confirm flag to the user session as the string "1" or "0" in a one-entry map.
 */
package app.home

/* ══════════════════════════════════════════════════════════════
   Age Confirm
   ══════════════════════════════════════════════════════════════ */
internal suspend fun HomeFragment.ageConfirmSaver(enabled: Boolean) {
    userSession.postUserData(mapOf("is_age_confirm" to if (enabled) "1" else "0"))
}
