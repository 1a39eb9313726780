/*
 * Passes the profile id to userRepository.setPincode and returns its Result unchanged.
 */
package app.profile

internal suspend fun PinEntryFragment.ProfileFetcher(profileId: String): Result<Unit> {
    return userRepository.setPincode(profileId)
}
