/*
 * Declares the suspend calls for subscriptions, region packages, vouchers, payments and saved
 * cards. Each call reports its outcome as a Kotlin Result, so callers branch on success or
 * failure. Ids returned by one call, such as a payment or card id, are what later calls like
 * confirmPayment, getPaymentStatus, confirmCard or getCardBindStatus take.
 */
package repository

import uz.nirvanatv.app.domain.model.AddCardResult
import uz.nirvanatv.app.domain.model.BillingCard
import uz.nirvanatv.app.domain.model.BillingPaymentSystems
import uz.nirvanatv.app.domain.model.BillingVoucher
import uz.nirvanatv.app.domain.model.HostedCardBind
import uz.nirvanatv.app.domain.model.PaymentCancellation
import uz.nirvanatv.app.domain.model.PaymentCreate
import uz.nirvanatv.app.domain.model.PaymentStatus
import uz.nirvanatv.app.domain.model.RegionPackagesResult
import uz.nirvanatv.app.domain.model.SavedCardPayment
import uz.nirvanatv.app.domain.model.UserSubscription

/** Subscriptions, packages, vouchers, payments and cards; BillingRepositoryImpl talks to AccountApi. */
interface BillingRepository {
    suspend fun getSubscriptions(categoryId: Int?): Result<List<UserSubscription>>
    suspend fun getRegionPackages(pincode: String?): Result<RegionPackagesResult>
    suspend fun activateVoucher(code: String): Result<Unit>
    suspend fun checkVoucher(code: String): Result<BillingVoucher>
    /**
     * The nine arguments are positional and of mixed types, and the four Booleans are easy to
     * swap, so pass them by name from Kotlin. setIsAgreed is a nullable String and setIsOtp a
     * nullable Int.
     */
    suspend fun createPayment(
        id: Int,
        subscriptionId: Int,
        cardMask: String,
        isBonusWriteOff: Boolean,
        is2Checkout: Boolean,
        isCard: Boolean,
        isEvoTag: Boolean,
        setIsAgreed: String?,
        setIsOtp: Int?
    ): Result<PaymentCreate>
    /**
     * Takes an Int id and an SMS code, and answers with the same PaymentCreate type as
     * createPayment.
     */
    suspend fun confirmPayment(id: Int, smsCode: String): Result<PaymentCreate>
    suspend fun getPaymentStatus(paymentId: Int): Result<PaymentStatus>
    suspend fun getPaymentSystems(lang: Int): Result<BillingPaymentSystems>
    /**
     * The id here is a String, while resendCode and confirmCard take Int ids.
     */
    suspend fun addCard(id: String, otpCode: String): Result<AddCardResult>
    suspend fun resendCode(id: Int): Result<AddCardResult>
    suspend fun confirmCard(cardId: Int, otpCode: String): Result<BillingCard>
    suspend fun openCardBindForm(categoryId: String?): Result<HostedCardBind>
    /**
     * Takes an Int card id and answers with the same HostedCardBind type that openCardBindForm
     * returns.
     */
    suspend fun getCardBindStatus(cardId: Int): Result<HostedCardBind>
    suspend fun getCards(): Result<List<BillingCard>>
    suspend fun deleteCard(id: Int): Result<Unit>
    suspend fun paySavedCard(cardId: Int, categoryId: Int): Result<SavedCardPayment>
    suspend fun cancelPayment(id: Int, cardMask: String): Result<PaymentCancellation>
    /**
     * isAutoRenew is an Int, not a Boolean, and cardMask and pinCode may be null.
     */
    suspend fun changeAutoRenew(subscriptionId: Int, isAutoRenew: Int, cardMask: String?, pinCode: String?): Result<Unit>
}
