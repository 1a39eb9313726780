/*
 * Rebuilds the stored-cards and wallet list on the purchase screen. It hides the list and shows
 * the spinner, then loads cards on the IO dispatcher only when card payment is enabled. It keeps
 * the verified cards and the enabled wallets whose type is in the activity's payment providers,
 * then picks a selected row. It then sets visibility and focus links from whether any row exists,
 * and calls updateSummary last.
 */
package app.subscription

import android.view.View
import android.widget.Toast
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.R
import uz.nirvanatv.app.presentation.subscriptions.BuySubscriptionActivity

class CardsUpdateCoroutine(
    private val activity: BuySubscriptionActivity,
    private val refresh: Boolean
) : suspend (CoroutineScope) -> Unit {
    constructor(activity: BuySubscriptionActivity, refresh: Boolean, continuation: Continuation<*>?) : this(activity, refresh)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        activity.cardsView.visibility = View.GONE
        activity.progressBar.visibility = View.VISIBLE
        // When card payment is off, no load is made and the list starts as an empty success, so
        // only wallets can appear.
        val cardsResult = if (activity.cardPaymentEnabled) {
            withContext(Dispatchers.IO) { LoadBillingCoroutine2(activity)() }
        } else {
            Result.success(emptyList())
        }
        // A failure only hides the spinner and shows a toast; the method carries on with no stored
        // cards, so enabled wallets are still listed.
        cardsResult.exceptionOrNull()?.let { throwable ->
            activity.progressBar.visibility = View.GONE
            Toast.makeText(activity, throwable.message ?: activity.getString(R.string.error_payment_init), Toast.LENGTH_SHORT).show()
        }
        activity.progressBar.visibility = View.GONE
        val cards = cardsResult.getOrNull().orEmpty().filter { it.isVerified }
        val systems = activity.paymentSystems?.systems.orEmpty()
            .filter { it.enabled && BuySubscriptionActivity.paymentProviders.contains(it.type?.trim()?.lowercase(Locale.US)) }
            .distinctBy { it.type?.lowercase(Locale.US) }
        // Stored cards come first and wallets after them, so a card's index in cards is also its
        // adapter position.
        activity.cardsAdapter.replaceItems(
            cards.map(::StoredCardItem) + systems.map(::WalletItem)
        )
        // After a refresh the newest verified card is selected, otherwise the default card.
        val targetPosition = if (activity.cardsAdapter.items.isEmpty()) {
            -1
        } else if (refresh && cards.isNotEmpty()) {
            // Example: with two verified cards and one wallet and refresh true, position 1 is
            // selected.
            cards.lastIndex
        } else {
            // With no default card, selection falls back to position 0, which may be a wallet;
            // only an empty adapter gets -1.
            activity.cardsAdapter.items.indexOfFirst { (it as? StoredCardItem)?.card?.isDefault == true }
                .takeIf { it >= 0 } ?: 0
        }
        activity.cardsAdapter.setSelectedPosition(targetPosition)
        val hasCards = activity.cardsAdapter.items.isNotEmpty()
        activity.cardsContainer.visibility = if (hasCards) View.VISIBLE else View.GONE
        activity.cardsView.visibility = if (hasCards) View.VISIBLE else View.GONE
        // Sets where right-focus goes from the periods view: the cards container if rows exist,
        // else base_card when card payment is on, else the auto-renew toggle.
        activity.periodsView.nextFocusRightId = if (hasCards) {
            R.id.cards_container
        } else if (activity.cardPaymentEnabled) {
            R.id.base_card
        } else {
            R.id.auto_renew_toggle
        }
        activity.cardsView.nextFocusLeftId = R.id.main_scroll
        activity.updateSummary()
    }
}
