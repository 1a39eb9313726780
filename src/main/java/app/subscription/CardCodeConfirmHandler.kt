/*
 * Sends the SMS code for a card to confirmCard on the IO dispatcher and handles the result on the
 * calling context. A positive returned id ends the flow: the spinner hides, the resend countdown
 * is cancelled and sendCardResult gets the id.
 */
package app.subscription

import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.R

suspend fun AddCardFragment.cardCodeConfirmHandler(cardId: Int, code: String) {
    val result = withContext(Dispatchers.IO) {
        billingRepository.confirmCard(cardId, code)
    }
    result
        .onSuccess { card ->
            if (card.id > 0) {
                progressBar.visibility = android.view.View.GONE
                resendTimer?.cancel()
                sendCardResult(card.id)
            } else {
                // A zero or negative id counts as failure, so the confirm button is re-enabled for
                // a retry.
                confirmCodeButton.isEnabled = true
                progressBar.visibility = android.view.View.GONE
                Toast.makeText(
                    requireContext(), getString(R.string.error_unknown), Toast.LENGTH_SHORT
                ).show()
            }
        }
        .onFailure { exception ->
            confirmCodeButton.isEnabled = true
            progressBar.visibility = android.view.View.GONE
            Toast.makeText(
                requireContext(),
                exception.message ?: getString(R.string.error_unknown),
                Toast.LENGTH_SHORT
            ).show()
        }
}
