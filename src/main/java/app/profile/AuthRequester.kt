/*
 * Fetches the current user through the fragment's authentication repository.
 */
package app.profile

suspend fun requestCurrentUser(fragment: ProfileSelectionFragment) =
        fragment.authRepository.fetchCurrentUser()
