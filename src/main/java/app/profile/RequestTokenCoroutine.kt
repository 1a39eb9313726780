package app.profile

/**
 * Sends the stored access token to deleteAccount; the caller reads the Result.
 */
suspend fun AccountMenuFragment.requestTokenCoroutine(): Result<Unit> = profileRepository.deleteAccount(tokenStorage.getAccessToken())
