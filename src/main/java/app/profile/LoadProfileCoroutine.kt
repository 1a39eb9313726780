package app.profile

import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun OtpVerificationFragment.loadProfile(pin: String) {
    // The repository call runs on the IO dispatcher, and the toasts below run back on the caller's
    // context.
    val result = withContext(Dispatchers.IO) {
        fetchProfile(pin)
    }

    result.onFailure { error ->
        Toast.makeText(
            requireContext(),
            error.message ?: getString(R.string.login_failed),
            Toast.LENGTH_SHORT,
        ).show()
    }.onSuccess {
        // tokenClearer gets the pin only after the repository call succeeds, so a failure leaves
        // it untouched.
        withContext(Dispatchers.IO) {
            tokenClearer.setPincode(pin)
        }
        Toast.makeText(
            requireContext(),
            R.string.otp_verified_success,
            Toast.LENGTH_SHORT,
        ).show()
        updateUi(isVerifying = false, forceTimerReset = false)
    }
}
