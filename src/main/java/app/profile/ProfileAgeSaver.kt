package app.profile

import uz.nirvanatv.app.domain.model.Profile

/**
 * Stores the profile's min and max age under its id.
 */
suspend fun saveProfileAge(fragment: ProfileSelectionFragment, profile: Profile) {
        // the flag is read but its value is not used
        profile.isAgeConfirm
        // Save profile min/max age restrictions
        fragment.tokenStorage.saveAgeRestriction(profile.id, profile.minAge, profile.maxAge)
    }
