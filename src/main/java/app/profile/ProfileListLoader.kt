package app.profile

/**
 * Returns the repository Result as is. The caller handles failure.
 */
internal suspend fun ProfileSelectionFragment.ProfileListLoader(): Result<List<Profile>> {
    return profileRepository.getProfiles()
}
