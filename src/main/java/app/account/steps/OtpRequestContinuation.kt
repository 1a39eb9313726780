/*
 * Requests a password reset for the email through the fragment's auth repository. On success it
 * shows a toast and passes the fragment manager and a new OtpVerificationFragment to I_2.e0. On
 * failure it clears the fragment's loading state and toasts the error.
 */
package app.account.steps

import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.leanback.app.I_2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import uz.nirvanatv.app.R

class OtpRequestContinuation(
    private val fragment: EmailEntryStep,
    private val email: String,
    private val context: FragmentActivity,
    unused: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = fragment.authRepository.requestPasswordReset(email)
        if (result.isSuccess) {
            Toast.makeText(
                context,
                fragment.getString(R.string.auth_otp_sent_if_exists),
                Toast.LENGTH_SHORT,
            ).show()
            I_2.e0(
                fragment.parentFragmentManager,
                OtpVerificationFragment().apply {
                    // The next screen receives the email under the key "email".
                    arguments = Bundle().apply { putString("email", email) }
                },
            )
        }
        result.exceptionOrNull()?.let { error ->
            fragment.setLoading(false)
            Toast.makeText(
                context,
                error.message ?: fragment.getString(R.string.auth_unknown_error),
                Toast.LENGTH_SHORT,
            ).show()
        }
    }
}
