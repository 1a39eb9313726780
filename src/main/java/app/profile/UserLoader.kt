/*
 * Fetches the current user on IO; only if that succeeds does it copy the stored pincode into the
 * fragment's accessToken.
 */
package app.profile

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadUser(fragment: ProfileSelectionFragment) {
        val result = withContext(Dispatchers.IO) {
            requestCurrentUser(fragment)
        }
        
        if (result.isSuccess) {
            val token = fragment.tokenStorage.getPincode()
            fragment.accessToken = token
        }
    }
