/*
 * Stores the entered pin in preferences on the IO dispatcher and handles the returned Result. A
 * failure shows a toast. On success, the pin is also written through the repository, a
 * confirmation toast is shown and the fragment is dismissed.
 */
package app.profile

import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.R

class LoadProfileCoroutine(private val fragment: OtpVerificationFragment, private val pin: String, continuation: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit { override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) { with(fragment) {
    val result = withContext(Dispatchers.IO) {
        fetchProfile(pin)
    }

    // The toast uses the exception's message, or the login_failed string when the message is null.
    result.onFailure { error ->
        Toast.makeText(
            requireContext(),
            error.message ?: getString(R.string.login_failed),
            Toast.LENGTH_SHORT,
        ).show()
    }.onSuccess {
        withContext(Dispatchers.IO) {
            repository.setPincode(pin)
        }
        Toast.makeText(
            requireContext(),
            R.string.otp_verified_success,
            Toast.LENGTH_SHORT,
        ).show()
        // Dismissal is reached only on success, so the fragment stays shown after a failure.
        dismiss()
    }
}
} }
