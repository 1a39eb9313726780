package app.payment

import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import app.auth.AuthRepository
import repository.BillingRepository
import uz.nirvanatv.app.domain.model.BillingCard
import uz.nirvanatv.app.domain.model.BillingPaymentSystem

// The names the payment steps' suspend functions read, over the fields the fragments declare.
typealias BillingCardsData = List<BillingCard>

internal val TopUpFragment.billingRepository: BillingRepository get() = presenter
internal val CardPaymentFragment.billingRepository: BillingRepository get() = presenter
internal val CardDetailsFragment.billingRepository: BillingRepository get() = presenter
internal val PaymentFragment.billingRepository: BillingRepository get() = viewModel
internal val PaymentMethodsFragment.billingRepository: BillingRepository get() = cardRepository
internal val PaymentMethodsFragment.authRepository: AuthRepository get() = paymentRepository

/** The payment systems the list shows (after the enabled / card-binding filter). */
@Suppress("UNCHECKED_CAST")
internal var PaymentMethodsFragment.selectedCard: List<BillingPaymentSystem>?
    get() = paymentSystems as? List<BillingPaymentSystem>
    set(value) { paymentSystems = value }

/** The guidance views the loaded id and balance are written into. */
internal class PaymentHeaderViews(stylist: GuidanceStylist) {
    val titleText: TextView? = stylist.titleView
    val amountText: TextView? = stylist.descriptionView
    val balanceText: TextView? = stylist.breadcrumbView
    val iconView: ImageView? = stylist.iconView
}

internal val PaymentMethodsFragment.headerViews get() = PaymentHeaderViews(guidanceStylist)

/** The guidance title, which shows the phone the code went to. */
internal val PaymentFragment.phoneView: TextView? get() = guidanceStylist.titleView
internal fun PaymentFragment.goToStep(position: Int) = m0(position)
internal fun PaymentFragment.closeFlow() = backToPaymentMethods()
internal fun TopUpFragment.presenter() = backToPaymentMethods()
internal fun CardPaymentFragment.reload() = backToPaymentMethods()
internal fun CardDetailsFragment.reload() = backToPaymentMethods()
internal fun CardPaymentFragment.fragmentManager(): FragmentManager = parentFragmentManager
internal fun CardDetailsFragment.fragmentManager(): FragmentManager = parentFragmentManager

/** Pops every step above the first one (the payment methods list, which reloads on add_money_reload). */
internal fun GuidedStepSupportFragment.backToPaymentMethods() {
    val manager = parentFragmentManager
    if (manager.backStackEntryCount > 0) {
        manager.popBackStack(manager.getBackStackEntryAt(0).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
}

/** Builds the SMS-code step with the arguments PaymentFragment reads in G. */
internal object PaymentConfirmFragment {
    fun newInstance(cardId: Int, amount: Int, saveCard: Boolean, phone: String?, waitMs: Long) = PaymentFragment().apply {
        arguments = bundleOf("arg_card_id" to cardId, "arg_amount" to amount, "arg_save_card" to saveCard, "arg_phone" to phone, "arg_wait_ms" to waitMs)
    }
}
