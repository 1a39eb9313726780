/*
 * Requests a hosted card-binding form for the card number on the IO dispatcher. On the calling
 * context, it opens the form in HostedWebActivity through cardResultLauncher, so the outcome
 * arrives at that launcher's callback. A failure, or a response without a usable form, ends with a
 * toast.
 */
package app.subscription

import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.R
import uz.nirvanatv.app.presentation.subscriptions.HostedWebActivity

suspend fun AddCardFragment.hostedCardBindHandler(cardNumber: String) {
    val result = withContext(Dispatchers.IO) {
        billingRepository.openCardBindForm(cardNumber)
    }
    addCardButton.isEnabled = true
    progressBar.visibility = android.view.View.GONE
    result
        .onSuccess { hostedCard ->
            val url = hostedCard.formUrl
            val transactionId = hostedCard.id
            // Needs a non-blank URL and a positive id; for example, id 0 or a blank URL shows the
            // error toast.
            if (url.isNullOrBlank() || transactionId == null || transactionId <= 0) {
                Toast.makeText(
                    requireContext(), getString(R.string.error_unknown), Toast.LENGTH_SHORT
                ).show()
                return@onSuccess
            }
            cardResultLauncher.launch(
                HostedWebActivity.intent(
                    context = requireContext(),
                    formUrl = url,
                    transactionId = transactionId,
                    expiresAt = hostedCard.expiresAt
                )
            )
        }
        .onFailure { exception ->
            Toast.makeText(
                requireContext(),
                exception.message ?: getString(R.string.error_unknown),
                Toast.LENGTH_SHORT
            ).show()
        }
}
