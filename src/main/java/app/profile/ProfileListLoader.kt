/*
 * Loads profiles from profileRepository and returns its Result as is.
 */
package app.profile

import uz.nirvanatv.app.domain.model.Profile

internal suspend fun ProfileSelectionFragment.ProfileListLoader(): Result<List<Profile>> {
    return profileRepository.getProfiles()
}
