/*
 * Sets the given profile as the device profile through the profile repository.
 */
package app.profile

import uz.nirvanatv.app.domain.model.Profile

suspend fun loadProfileById(fragment: ProfileSelectionFragment, profile: Profile) =
        fragment.profileRepository.setDeviceProfile(profile.id)
