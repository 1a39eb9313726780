/*
 * Stores a profile's min and max age under its id in the session store.
 */
package app.profile

import uz.nirvanatv.app.domain.model.Profile

suspend fun updateProfileAge(fragment: ProfileSelectionFragment, profile: Profile) {
        fragment.tokenStorage.saveAgeRestriction(profile.id, profile.minAge, profile.maxAge)
    }
