/*
 * Submits a new card to the billing repository on the IO dispatcher, then updates
 * AddCardFragment's views on the calling context. A verified card with a positive id goes straight
 * to sendCardResult. An unverified card, or none, switches the screen to the SMS code step and
 * starts a resend countdown in resendTimer, which the confirm and resend handlers also use.
 */
package app.subscription

import android.widget.Toast
import app.account.steps.MultiModeCountDownTimer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.R

suspend fun AddCardFragment.cardAddHandler(
    cardNumber: String,
    cardExpiry: String,
    cardSerial: String,
) {
    val result = withContext(Dispatchers.IO) {
        // Expiry and serial are joined with no separator into the repository's second argument.
        billingRepository.addCard(cardNumber, cardExpiry + cardSerial)
    }
    addCardButton.isEnabled = true
    progressBar.visibility = android.view.View.GONE
    result
        .onSuccess { added ->
            val card = added.card
            // Set before any check, so it is null when the response carries no card.
            pendingCardId = card?.id
            if (card != null && card.isVerified) {
                if (card.id > 0) {
                    sendCardResult(card.id)
                } else {
                    Toast.makeText(
                        requireContext(), getString(R.string.error_unknown), Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                // Card still needs confirmation: switch to the SMS code step
                val challenge = added.code
                phoneView.text = getString(
                    R.string.card_code_sent_text,
                    challenge?.phone.orEmpty()
                )
                enterCardHolder.visibility = android.view.View.GONE
                saveCardHolder.visibility = android.view.View.GONE
                buttonsHolder.visibility = android.view.View.GONE
                enterCodeHolder.visibility = android.view.View.VISIBLE
                // Falls back to 60000 ms, one minute, when no code or wait time came back.
                val waitMs = added.code?.waitMs ?: 60000L
                // Cancelling the old timer first keeps a single countdown behind resendTimer.
                resendTimer?.cancel()
                val timer = MultiModeCountDownTimer(1, waitMs, this)
                timer.start()
                resendTimer = timer
            }
        }
        .onFailure { exception ->
            Toast.makeText(
                requireContext(),
                exception.message ?: getString(R.string.error_unknown),
                Toast.LENGTH_SHORT
            ).show()
        }
}
