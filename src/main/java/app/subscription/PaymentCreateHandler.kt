/*
 * Creates a payment for a chosen period and routes the outcome back to BuySubscriptionActivity.
 * The user's balance is read first, then CreatePaymentCall runs on the IO dispatcher, and the
 * Result is handled on the caller's dispatcher. Success goes to handlePaymentCreate. A
 * PaymentConflictException opens a dialog that offers to recreate the payment or cancel the
 * conflicting one, and any other failure goes to handlePaymentError. Controls are re-enabled on
 * every failure.
 */
package app.subscription

import android.view.ContextThemeWrapper
import androidx.appcompat.app.AlertDialog
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.R
import uz.nirvanatv.app.domain.model.BillingPaymentSystem
import uz.nirvanatv.app.domain.model.PaymentConflictException
import uz.nirvanatv.app.domain.model.PaymentCreate
import uz.nirvanatv.app.presentation.subscriptions.BuySubscriptionActivity
import android.view.View

class PaymentCreateHandler(
    private val activity: BuySubscriptionActivity,
    private val period: PeriodItem,
    private val code: String?,
    private val useBonus: Boolean,
    private val voucherId: Int?,
    private val paymentSystem: BillingPaymentSystem?
) : suspend (CoroutineScope) -> Unit {
    constructor(activity: BuySubscriptionActivity, period: PeriodItem, code: String?, useBonus: Boolean, voucherId: Int?, paymentSystem: BillingPaymentSystem?, continuation: Continuation<*>?) :
        this(activity, period, code, useBonus, voucherId, paymentSystem)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // With no current user the balance is 0.0, so CreatePaymentCall will never ask for a
        // hybrid payment.
        val userBalance = activity.currentUser?.balance ?: 0.0
        val result = withContext(Dispatchers.IO) {
            CreatePaymentCall(
                activity = activity,
                period = period,
                code = code,
                useBonus = useBonus,
                balance = userBalance,
                voucherId = voucherId
            ).invoke()
        }
        // The value is cast to PaymentCreate. A successful result of any other type would throw
        // ClassCastException here.
        result.onSuccess { paymentCreate ->
            activity.handlePaymentCreate(paymentCreate as PaymentCreate, paymentSystem, code)
        }
        result.onFailure { error ->
            activity.setControlsEnabled(true)
            if (error is PaymentConflictException) {
                // Captures the original arguments so that cancelConflictingPayment can start the
                // same payment again after the conflicting one is cancelled.
                val retryPayment = {
                    activity.createPayment(period, code, voucherId, useBonus, paymentSystem)
                }
                // The progress bar is hidden before the dialog opens, because the user must pick
                // an option before anything else proceeds.
                activity.progressBar.visibility = android.view.View.GONE
                
                // Создаем диалог с кастомной темой
                val themedContext = ContextThemeWrapper(activity, R.style.ThemeOverlay_App_AlertDialog)
                
                // The positive button hands the conflict to recreatePayment. The negative button
                // cancels the conflicting payment, with retryPayment as the follow-up.
                androidx.appcompat.app.AlertDialog.Builder(themedContext)
                    .setTitle(R.string.subscription_payment_conflict_title)
                    .setMessage(activity.getString(R.string.subscription_payment_conflict_verification_message, error.conflictType?.let {
                        // Maps conflictType to the changed-item text. Both a null type and an
                        // unrecognised value fall back to the generic payment-parameters text.
                        when (it) {
                            "source" -> activity.getString(R.string.subscription_payment_conflict_changed_source)
                            "plan" -> activity.getString(R.string.subscription_payment_conflict_changed_plan)
                            "balance" -> activity.getString(R.string.subscription_payment_conflict_changed_balance)
                            "voucher" -> activity.getString(R.string.subscription_payment_conflict_changed_voucher)
                            else -> activity.getString(R.string.subscription_payment_conflict_payment_parameters)
                        }
                    } ?: activity.getString(R.string.subscription_payment_conflict_payment_parameters)))
                    .setPositiveButton(R.string.subscription_payment_conflict_recreate) { _, _ ->
                        activity.recreatePayment(error, paymentSystem, code)
                    }
                    .setNegativeButton(R.string.subscription_payment_conflict_cancel) { _, _ ->
                        activity.cancelConflictingPayment(error, retryPayment)
                    }
                    .create()
                    .show()
            } else {
                // Every failure other than a conflict is left to the activity's generic error
                // handling.
                activity.handlePaymentError(error)
            }
        }
    }
}
