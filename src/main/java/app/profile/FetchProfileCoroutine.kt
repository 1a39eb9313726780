/*
 * Stores the given pin through the fragment's preferences and returns that result.
 */
package app.profile

suspend fun OtpVerificationFragment.fetchProfile(pin: String) =
    preferences.setPincode(pin)
