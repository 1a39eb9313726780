/*
 * Deletes the profile with this id through the fragment's repository.
 */
package app.profile

suspend fun ManageProfileFragment.fetchProfileById(profileId: Int) =
    profileRepository.deleteProfile(profileId)
