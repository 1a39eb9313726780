/*
 * Returns profileRepository's profile list Result without handling errors.
 */
package app.profile

import uz.nirvanatv.app.domain.model.Profile

suspend fun AccountMenuFragment.loadProfilesCoroutine(): Result<List<Profile>> = profileRepository.getProfiles()
