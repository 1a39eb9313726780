/*
 * Calls setPincode with null on the fragment's user repository and returns its result.
 */
package app.profile

suspend fun fetchProfileList(fragment: PinDeleteFragment) =
        fragment.userRepository.setPincode(null)
