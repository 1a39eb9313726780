package app.payment

import app.profile2.BillingRepositoryImpl
import uz.nirvanatv.app.domain.model.BillingPaymentSystems as PaymentSystemsData

suspend fun PaymentMethodsFragment.loadCardList(): Result<PaymentSystemsData> {
    // Payment systems are always requested with support_card fixed at 1.
    return (billingRepository as BillingRepositoryImpl).getPaymentSystems(1)
}
