package app.profile

/**
 * Sends the stored PIN (empty when none is set) to deleteAccount, whose request carries it as the
 * pincode field; the caller reads the Result.
 */
suspend fun AccountMenuFragment.requestTokenCoroutine(): Result<Unit> = profileRepository.deleteAccount(tokenStorage.getPincode().orEmpty())
