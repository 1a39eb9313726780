/*
 * Asks resendCode for a new SMS code for the card, then refreshes the phone text and restarts the
 * resend countdown the same way the add handler does, without changing which views are visible.
 */
package app.subscription

import android.widget.Toast
import app.account.steps.MultiModeCountDownTimer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.R

suspend fun AddCardFragment.cardLookupHandler(cardId: Int) {
    val result = withContext(Dispatchers.IO) {
        billingRepository.resendCode(cardId)
    }
    progressBar.visibility = android.view.View.GONE
    result.onSuccess { added ->
        val challenge = added.code
        phoneView.text = getString(
            R.string.card_code_sent_text,
            challenge?.phone.orEmpty()
        )
        val waitMs = added.code?.waitMs ?: 60000L
        resendTimer?.cancel()
        val timer = MultiModeCountDownTimer(1, waitMs, this)
        timer.start()
        resendTimer = timer
    }
    // Failure only shows a toast, because the spinner was already hidden above for both outcomes.
    result.onFailure { exception ->
        Toast.makeText(
            requireContext(),
            exception.message ?: getString(R.string.error_unknown),
            Toast.LENGTH_SHORT
        ).show()
    }
}
