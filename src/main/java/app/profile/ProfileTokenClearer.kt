package app.profile

/**
 * Stores the chosen profile id as the session's user id.
 */
internal suspend fun PinEntryFragment.ProfileTokenClearer(profileId: String) {
    tokenStorage.setUserId(profileId)
}
