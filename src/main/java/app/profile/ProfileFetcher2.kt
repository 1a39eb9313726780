package app.profile

/**
 * Calls setPincode with null and returns its result.
 */
suspend fun fetchProfileList(fragment: PinDeleteFragment) =
        fragment.profileRepository.setPincode(null)
