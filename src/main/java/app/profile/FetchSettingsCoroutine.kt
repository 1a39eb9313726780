/*
 * Requests a PIN reset from profileRepository and returns its Result unchanged.
 */
package app.profile

suspend fun AccountMenuFragment.fetchSettingsCoroutine(): Result<Unit> = profileRepository.resetPincode()
