package app.profile

/**
 * Stores the new PIN in the session, where the PIN dialogs read it.
 */
internal suspend fun PinEntryFragment.ProfileTokenClearer(profileId: String) {
    tokenStorage.setPincode(profileId)
}
