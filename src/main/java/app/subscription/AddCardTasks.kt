/*
 * Wraps each card step of AddCardFragment as a suspend function over a CoroutineScope that holds
 * the step's arguments until it is launched; each invoke only forwards them to the fragment's
 * method for that step. The extension properties give the fragment's fields the names those steps
 * read.
 */
package app.subscription

import kotlinx.coroutines.CoroutineScope

/** The card steps as the tasks CardClickHandler launches. */
class CardAddHandler(
    private val fragment: AddCardFragment,
    private val cardNumber: String,
    private val cardExpiry: String,
    private val cardSerial: String,
    continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.cardAddHandler(cardNumber, cardExpiry, cardSerial)
}

class HostedCardBindHandler(private val fragment: AddCardFragment, private val phone: String, continuation: kotlin.coroutines.Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.hostedCardBindHandler(phone)
}

class CardCodeConfirmHandler(private val fragment: AddCardFragment, private val cardId: Int, private val code: String, continuation: kotlin.coroutines.Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.cardCodeConfirmHandler(cardId, code)
}

class CardLookupHandler(private val fragment: AddCardFragment, private val cardId: Int, continuation: kotlin.coroutines.Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.cardLookupHandler(cardId)
}

/** AddCardFragment's repository, views (named after their ids) and the card awaiting its code, under the names the card steps read. */
val AddCardFragment.billingRepository get() = cardPresenter
/**
 * Each alias reads the field at call time, so it follows whatever the fragment currently holds.
 */
val AddCardFragment.phoneView get() = descriptionView
val AddCardFragment.enterCardHolder get() = bindLayout
val AddCardFragment.buttonsHolder get() = hostedLayout
val AddCardFragment.enterCodeHolder get() = codeLayout
/**
 * Reads and writes go straight through to pendingAmount, so both names always see the same value.
 */
var AddCardFragment.pendingCardId: Int?
    get() = pendingAmount
    set(value) { pendingAmount = value }
