/*
 * Passes the given token to setUserId on the fragment's repository.
 */
package app.profile

suspend fun clearToken(fragment: OtpVerificationFragment, token: String?) {
        fragment.repository.setUserId(token)
    }
