package app.subscription

import kotlinx.coroutines.launch
import repository.BillingRepository
import uz.nirvanatv.app.domain.model.BillingPaymentSystem
import uz.nirvanatv.app.domain.model.PaymentConflictException
import uz.nirvanatv.app.domain.model.PaymentStatus
import uz.nirvanatv.app.presentation.subscriptions.BuySubscriptionActivity

// The buy screen's coroutines read BuySubscriptionActivity's members under these names.

internal val BuySubscriptionActivity.currentUser get() = user
internal val BuySubscriptionActivity.repository get() = BuyPaymentCalls(getBillingRepository())
internal val BuySubscriptionActivity.authRepository get() = store
internal val BuySubscriptionActivity.requiresBalanceTopUp get() = debitAmount
internal val BuySubscriptionActivity.requiresVoucher get() = asVoucher
internal val BuySubscriptionActivity.selectedVoucher get() = voucher
internal val BuySubscriptionActivity.cardsContainer get() = cardsHolder
internal val BuySubscriptionActivity.userIdView get() = subtitleView
internal val BuySubscriptionActivity.balanceView get() = infoView
internal val BuySubscriptionActivity.profileImage get() = logoView

typealias BillingPaymentStatus = PaymentStatus

/** The poll loops read a payment's status through this. */
object PaymentStatusParser {
    fun parse(status: String?): PaymentStatusUi = payment.PaymentStatusParser().parse(status)
}

typealias PaymentStatusUi = payment.PaymentStatusUi

/** A new payment for the period with the given method (startPayment). */
internal fun BuySubscriptionActivity.createPayment(period: PeriodItem, code: String?, cardId: Int?, hosted: Boolean, paymentSystem: BillingPaymentSystem?) =
    startPayment(period, code, cardId, hosted, paymentSystem)

/** A 409 conflict's "recreate": the conflicting payment the server sent goes on as a created one (PaymentConflictDialogListener). */
internal fun BuySubscriptionActivity.recreatePayment(error: PaymentConflictException, paymentSystem: BillingPaymentSystem?, code: String?) =
    PaymentConflictDialogListener(this, error, paymentSystem, code).onClick(null, 0)

/** A 409 conflict's "cancel": the conflicting payment is cancelled, then the new one is retried. */
internal fun BuySubscriptionActivity.cancelConflictingPayment(error: PaymentConflictException, retry: () -> Unit) {
    scope.launch { paymentCancel(error.payment?.paymentId ?: 0, retry) }
}

internal suspend fun BuySubscriptionActivity.paymentStatusUpdater(paymentId: Int, dialog: android.app.AlertDialog, codeInput: android.widget.EditText, button: android.view.View, error: Throwable, expiresAt: String) =
    PaymentStatusUpdater(this, paymentId, dialog, codeInput, button, error, expiresAt)()

internal fun SubscriptionAdapter.replaceItems(newItems: List<Any>) {
    items.clear()
    items.addAll(newItems)
    notifyDataSetChanged()
}

internal fun SubscriptionAdapter.setSelectedPosition(position: Int) {
    selectedPosition = position
    notifyDataSetChanged()
}

internal fun BuySubscriptionActivity.handlePaymentError(error: Throwable) = BuySubscriptionActivity.handlePaymentError(this, error)

/** The billing calls of the buy screen, createPayment under the argument names CreatePaymentCall passes. */
internal class BuyPaymentCalls(private val billing: BillingRepository) : BillingRepository by billing {
    @JvmName("createPaymentNamed")
    suspend fun createPayment(
        packageId: Int,
        period: Int,
        paymentSystem: String?,
        useBonus: Boolean,
        useBalance: Boolean,
        useHybrid: Boolean,
        useVoucher: Boolean,
        paymentMethod: String?,
        voucherId: Int?
    ) = billing.createPayment(packageId, period, paymentSystem ?: "", useBonus, useBalance, useHybrid, useVoucher, paymentMethod, voucherId)
}
