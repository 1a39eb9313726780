package app.profile

import uz.nirvanatv.app.domain.model.Profile

/**
 * Runs after a save succeeds; a profile that doesn't match leaves tokenStorage unchanged.
 */
suspend fun ManageProfileFragment.updateTokenProfile(profile: Profile) {
    // Only the currently active profile refreshes its stored age limits
    if (tokenStorage.getProfileId() == profile.id) {
        tokenStorage.saveAgeRestriction(profile.id, profile.minAge, profile.maxAge)
    }
}
