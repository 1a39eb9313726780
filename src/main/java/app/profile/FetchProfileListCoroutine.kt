/*
 * Creates a profile for the device key using the selected age range.
 */
package app.profile

suspend fun ManageProfileFragment.fetchProfileList(deviceKey: String) =
    profileRepository.createProfile(deviceKey, selectedMinAge, selectedMaxAge)
