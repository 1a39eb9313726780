package app.profile

/** After the server dropped the PIN, the session forgets it too. */
suspend fun finishDeletion(fragment: PinDeleteFragment) = fragment.tokenStorage.setPincode(null)
