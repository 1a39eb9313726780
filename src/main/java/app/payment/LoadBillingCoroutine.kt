/*
 * Loads payment options for PaymentMethodsFragment and rebuilds its guided action list. The user
 * is refreshed first, and a failure stops with a toast. Payment systems load next and are
 * filtered. Saved cards are fetched only when card binding applies. Then the header, the id maps
 * and the actions are rebuilt in that order. LoadBillingCoroutine wraps this and ignores its
 * scope.
 */
package app.payment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.Toast
import androidx.leanback.widget.GuidedAction
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun PaymentMethodsFragment.loadBillingCoroutine() {
    val userResult = withContext(Dispatchers.IO) { refreshAuthToken() }
    userResult.exceptionOrNull()?.let { error ->
        Toast.makeText(requireContext(), error.message ?: getString(R.string.error_network), Toast.LENGTH_SHORT).show()
        return
    }

    val user = userResult.getOrThrow()
    userId = user.id
    balance = user.balance
    merchantName = user.balanceCurrency

    val systemsResult = withContext(Dispatchers.IO) { loadCardList() }
    systemsResult.exceptionOrNull()?.let { error ->
        Toast.makeText(requireContext(), error.message ?: getString(R.string.error_network), Toast.LENGTH_SHORT).show()
        return
    }

    val systems = systemsResult.getOrThrow()
    // Example: with enabled systems of type card and of another type, and binding off, only the
    // second is kept.
    selectedCard = systems.systems.filter { system -> system.enabled && (systems.cardBindingEnabled || system.type != "card") }

    // If selectedCard is null, any yields null, which compares as false, so no cards are loaded.
    cards = if (systems.cardBindingEnabled && selectedCard?.any { it.type == "card" } == true) {
        val cardsResult = withContext(Dispatchers.IO) { loadBillingCards() }
        // A card-load failure only toasts; systems still get listed.
        cardsResult.getOrElse { error ->
            Toast.makeText(requireContext(), error.message ?: getString(R.string.error_network), Toast.LENGTH_SHORT).show()
            emptyList()
        }
    } else {
        emptyList()
    }
    
    // Обновляем заголовок
    val balanceVal = balance
    val currencyVal = merchantName
    val idVal = userId
    // The header is left untouched when no user id is known.
    if (idVal != null) {
        val bText = balanceVal ?: 0.0
        val cText = currencyVal ?: ""
        headerViews.balanceText?.text = getString(R.string.payment_id, idVal.toString())
        // Example: 1500.0 shows as 1500 and 12.5 as 12.50. Locale.US fixes the decimal point.
        headerViews.amountText?.text = getString(R.string.payment_amount, if(bText % 1.0 == 0.0) bText.toInt().toString() else String.format(java.util.Locale.US, "%.2f", bText), cText)
        headerViews.titleText?.text = getString(R.string.payment_title_select)
        headerViews.iconView?.setImageDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    val context = requireContext()
    val cleanActions = ArrayList<GuidedAction>()
    
    // Clearing the maps prevents ids from a previous load from resolving to stale entries.
    cardsById.clear()
    systemsById.clear()
    
    // Example: two cards take ids 10000 and 10001, and the first system takes 10002.
    var idCounter = 0L
    
    cards.forEach { card ->
        val actId = 10000L + idCounter
        idCounter++
        cardsById[actId] = card
        // A null number or expire becomes empty, and default cards get a suffix appended.
        cleanActions.add(GuidedAction.Builder(context).id(actId).title(card.number ?: "").description((card.expire ?: "") + (if (card.isDefault) ", основная" else "")).build())
    }
    
    selectedCard?.forEachIndexed { _, sys ->
        val actId = 10000L + idCounter
        systemsById[actId] = sys
        cleanActions.add(GuidedAction.Builder(context).id(actId).title(sys.name ?: "").description(sys.description ?: "").build())
        idCounter++
    }
    
    // The id -1 cannot collide with counter ids, which start at 10000.
    cleanActions.add(GuidedAction.Builder(context).id(-1L).title(getString(R.string.payment_pay_add_card)).build())
    
    actions = cleanActions
}

/** The load PaymentMethodsFragment launches on resume. */
class LoadBillingCoroutine(
    private val fragment: PaymentMethodsFragment,
    unused: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is ignored, and the call simply delegates.
     */
    override suspend fun invoke(scope: CoroutineScope) = fragment.loadBillingCoroutine()
}
