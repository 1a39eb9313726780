/*
 * Runs the first load of the purchase screen. It fetches the current user on the IO dispatcher and
 * fills the header. It then fetches the payment systems and from them derives whether card payment
 * and hosted card binding are enabled. Next it launches the cards refresh, and finally it updates
 * the summary and hides the spinner.
 */
package app.subscription

import android.view.View
import com.bumptech.glide.Glide
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.R
import uz.nirvanatv.app.presentation.subscriptions.BuySubscriptionActivity

class ScreenLoadCoroutine(
    private val activity: BuySubscriptionActivity
) : suspend (CoroutineScope) -> Unit {
    constructor(activity: BuySubscriptionActivity, continuation: Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
            activity.progressBar.visibility = View.VISIBLE
            val user = withContext(Dispatchers.IO) { UserFetchCoroutine(activity)() }.getOrNull()
            activity.user = user
            // A null user, from a failed or empty fetch, is still stored, but the id, balance and
            // avatar views keep their previous content.
            user?.let {
                activity.userIdView.text = activity.getString(R.string.payment_id_value, it.id.toString())
                activity.balanceView.text =
                    BuySubscriptionActivity.formatPrice(it.balanceCurrency, it.balance)
                Glide.with(activity).load(it.avatarUrl)
                    .placeholder(R.drawable.user_avatar_placeholder)
                    .into(activity.profileImage)
            }
            activity.paymentSystems =
                withContext(Dispatchers.IO) { PaymentSystemsCoroutine(activity)() }.getOrNull()
            // This must be set before the cards update is launched, because that coroutine reads
            // it to decide whether to load stored cards. Null payment systems make both flags
            // false.
            activity.cardPaymentEnabled = activity.paymentSystems?.cardBindingEnabled == true &&
                activity.paymentSystems?.systems.orEmpty().any {
                    it.enabled && it.type.equals("card", ignoreCase = true)
                }
            activity.hosted = activity.paymentSystems?.systems.orEmpty().any {
                it.enabled && it.type.equals("card", ignoreCase = true) && it.hostedBindingEnabled
            }
            activity.addCardButton.visibility = if (activity.cardPaymentEnabled) View.VISIBLE else View.GONE
            // The cards update runs as its own coroutine, so this method does not wait for the
            // cards to load before updating the summary and hiding the spinner.
            activity.scope.launch {
                CardsUpdateCoroutine(
                    activity,
                    refresh = false
                ).invoke()
            }
            activity.updateSummary()
            activity.progressBar.visibility = View.GONE
    }
}
