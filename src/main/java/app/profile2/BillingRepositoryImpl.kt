/*
 * Adapts the account API's billing endpoints into Result values for the domain layer, covering
 * subscriptions, region packages, vouchers, payments, cards and auto-renewal. Each override makes
 * one API call and, when the response succeeds with the payload it needs, maps the DTO to a domain
 * model; otherwise it builds a failure through apiFailure. Thrown errors go through failure, which
 * takes the message and field errors from the result of x_2.I and passes them to the same
 * apiFailure, so both paths produce Exception messages in one priority order. createPayment alone
 * inspects HTTP 409 bodies through paymentConflict and may return a PaymentConflictException
 * instead of a plain Exception.
 */
package app.profile2

import api.AccountApi
import com.google.ads.interactivemedia.v3.impl.x_2
import kotlinx.serialization.json.Json
import mapper.toApiStatus
import mapper.toDomain
import repository.BillingRepository
import retrofit2.HttpException
import uz.nirvanatv.app.data.remote.dto.ApiResponse
import uz.nirvanatv.app.data.remote.dto.PaymentCreateDto
import uz.nirvanatv.app.data.remote.dto.SubscriptionAutoRenewDto
import uz.nirvanatv.app.domain.model.BillingCard
import uz.nirvanatv.app.domain.model.PaymentCancellation
import uz.nirvanatv.app.domain.model.PaymentConflictException
import uz.nirvanatv.app.domain.model.RegionPackagesResult
import uz.nirvanatv.app.domain.model.SavedCardPayment

/**
 * The json instance is used only by failure and paymentConflict. Every response comes from the API
 * client.
 */
class BillingRepositoryImpl(
    private val userApi: AccountApi,
    private val json: Json
) : BillingRepository {
    /**
     * Success needs both the success flag and non-null data. A successful response with null data
     * counts as a failure, and its field errors or message take precedence over the Russian
     * fallback text.
     */
    override suspend fun getSubscriptions(categoryId: Int?) = try {
        val response = userApi.getSubscriptions(categoryId)
        if (response.success && response.data != null) {
            Result.success(response.data.map { it.toDomain() })
        } else {
            apiFailure(response.message, response.errors, "Не удалось получить подписки")
        }
    } catch (e: Throwable) {
        failure("Не удалось получить подписки", e)
    }

    override suspend fun getRegionPackages(pincode: String?): Result<RegionPackagesResult> {
        return try {
            val response = userApi.getRegionPackages(pincode)
            if (response.success && response.data != null) {
                val packages = response.data.map { it.toDomain() }
                // Groups are derived from the already mapped packages rather than the raw DTOs.
                // The pincode comes from the response meta, so it is null when meta is absent,
                // even if a pincode was sent.
                Result.success(
                    RegionPackagesResult(
                        items = packages,
                        groups = packages.toApiStatus(),
                        pincode = response.meta?.pincode
                    )
                )
            } else {
                apiFailure(response.message, response.errors, "Не удалось получить доступные пакеты")
            }
        } catch (e: Throwable) {
            failure("Не удалось получить доступные пакеты", e)
        }
    }

    override suspend fun activateVoucher(code: String): Result<Unit> {
        return try {
            val response = userApi.activateVoucher(code)
            // Only the success flag is checked, and any data in the response is ignored because
            // the result carries no value.
            if (response.success) {
                Result.success(Unit)
            } else {
                apiFailure(response.message, response.errors, "Не удалось активировать ваучер")
            }
        } catch (e: Throwable) {
            failure("Не удалось активировать ваучер", e)
        }
    }

    override suspend fun checkVoucher(code: String) = try {
        val response = userApi.checkVoucherDiscount(code)
        if (response.success && response.data != null) {
            Result.success(response.data.toDomain())
        } else {
            apiFailure(response.message, response.errors, "Не удалось проверить промокод")
        }
    } catch (e: Throwable) {
        failure("Не удалось проверить промокод", e)
    }

    override suspend fun createPayment(
        id: Int,
        subscriptionId: Int,
        cardMask: String,
        isBonusWriteOff: Boolean,
        is2Checkout: Boolean,
        isCard: Boolean,
        isEvoTag: Boolean,
        setIsAgreed: String?,
        setIsOtp: Int?
    ) = try {
        // The "multicard" argument is fixed for every payment. Booleans go out as 1 or 0 through
        // toApiFlag, and a null or blank agreement becomes null. The constant 0 and setIsOtp pass
        // through unchanged.
        val response = userApi.createPayment(
            id,
            subscriptionId,
            "multicard",
            cardMask,
            isBonusWriteOff.toApiFlag(),
            is2Checkout.toApiFlag(),
            isCard.toApiFlag(),
            isEvoTag.toApiFlag(),
            setIsAgreed.agreementToken(),
            0,
            setIsOtp
        )
        if (response.success && response.data != null) {
            Result.success(response.data.toDomain())
        } else {
            apiFailure(response.message, response.errors, "Не удалось создать платеж")
        }
    } catch (e: HttpException) {
        // A 409 response may describe the conflicting payment in its body
        val conflict = e.paymentConflict()
        // The HttpException catch comes before the Throwable catch. A 409 with a readable conflict
        // body therefore reaches the caller as a PaymentConflictException, while any other HTTP
        // error gets the same generic failure as other exceptions.
        if (conflict != null) Result.failure<Nothing>(conflict) else failure("Не удалось создать платеж", e)
    } catch (e: Throwable) {
        failure("Не удалось создать платеж", e)
    }

    override suspend fun confirmPayment(
        id: Int,
        smsCode: String
    ) = try {
        // Unlike createPayment, this method has no 409 handling, so every HTTP error ends in the
        // fallback message path.
        val response = userApi.confirmPaymentOtp(
            id,
            smsCode
        )
        if (response.success && response.data != null) {
            Result.success(response.data.toDomain())
        } else {
            apiFailure(response.message, response.errors, "Не удалось подтвердить платеж")
        }
    } catch (e: Throwable) {
        failure("Не удалось подтвердить платеж", e)
    }

    override suspend fun getPaymentStatus(paymentId: Int) = try {
        val response = userApi.getPaymentStatus(paymentId)
        if (response.success && response.data != null) {
            Result.success(response.data.toDomain())
        } else {
            apiFailure(response.message, response.errors, "Не удалось получить статус платежа")
        }
    } catch (e: Throwable) {
        failure("Не удалось получить статус платежа", e)
    }

    override suspend fun getPaymentSystems(lang: Int) = try {
        val response = userApi.getPaymentSystems(lang)
        if (response.success && response.data != null) {
            Result.success(response.data.toDomain())
        } else {
            apiFailure(response.message, response.errors, "Не удалось получить платёжные системы")
        }
    } catch (e: Throwable) {
        failure("Не удалось получить платёжные системы", e)
    }

    override suspend fun addCard(
        id: String,
        otpCode: String
    ) = try {
        val response = userApi.addCard(
            id,
            otpCode,
            "multicard"
        )
        if (response.success && response.data != null) {
            Result.success(response.data.toDomain())
        } else {
            apiFailure(response.message, response.errors, "Не удалось добавить карту")
        }
    } catch (e: Throwable) {
        failure("Не удалось добавить карту", e)
    }

    override suspend fun resendCode(id: Int) = try {
        // Resending uses the same fixed "multicard" argument as addCard and verifyCard.
        val response = userApi.resendCardCode(id, "multicard")
        if (response.success && response.data != null) {
            Result.success(response.data.toDomain())
        } else {
            apiFailure(response.message, response.errors, "Не удалось отправить код повторно")
        }
    } catch (e: Throwable) {
        failure("Не удалось отправить код повторно", e)
    }

    override suspend fun confirmCard(
        cardId: Int,
        otpCode: String
    ): Result<BillingCard> {
        return try {
            val response = userApi.verifyCard(cardId, otpCode, "multicard")
            // A card counts as confirmed only when the flag is true, resolvedCard yields a card,
            // and the mapped id is above zero. An id of 0 with success true still fails. The
            // failure text prefers the message inside data over the top-level message, although
            // field errors still win inside apiFailure.
            val card = response.data?.resolvedCard()?.toDomain()
            if (response.success && card != null && card.id > 0) {
                Result.success(card)
            } else {
                apiFailure(
                    response.data?.message ?: response.message,
                    response.errors,
                    "Не удалось подтвердить карту"
                )
            }
        } catch (e: Throwable) {
            failure("Не удалось подтвердить карту", e)
        }
    }

    override suspend fun openCardBindForm(categoryId: String?) = try {
        val response = userApi.bindCardHosted(categoryId)
        if (response.success && response.data != null) {
            Result.success(response.data.toDomain())
        } else {
            apiFailure(response.message, response.errors, "Не удалось открыть форму привязки карты")
        }
    } catch (e: Throwable) {
        failure("Не удалось открыть форму привязки карты", e)
    }

    override suspend fun getCardBindStatus(cardId: Int) = try {
        val response = userApi.getCardBindStatus(cardId)
        if (response.success && response.data != null) {
            Result.success(response.data.toDomain())
        } else {
            apiFailure(response.message, response.errors, "Не удалось получить статус привязки карты")
        }
    } catch (e: Throwable) {
        failure("Не удалось получить статус привязки карты", e)
    }

    override suspend fun getCards(): Result<List<BillingCard>> {
        return try {
            val response = userApi.getCards()
            if (response.success && response.data != null) {
                // Each card DTO is mapped one by one. An empty list from the server is a success
                // with an empty list, not a failure.
                Result.success(response.data.map { it.toDomain() })
            } else {
                apiFailure(response.message, response.errors, "Не удалось получить карты")
            }
        } catch (e: Throwable) {
            failure("Не удалось получить карты", e)
        }
    }

    override suspend fun deleteCard(id: Int): Result<Unit> {
        return try {
            val response = userApi.deleteCard(id)
            // As in activateVoucher, deletion succeeds on the flag alone.
            if (response.success) {
                Result.success(Unit)
            } else {
                apiFailure(response.message, response.errors, "Не удалось удалить карту")
            }
        } catch (e: Throwable) {
            failure("Не удалось удалить карту", e)
        }
    }

    override suspend fun paySavedCard(
        cardId: Int,
        categoryId: Int
    ): Result<SavedCardPayment> {
        return try {
            // Only the card and category are sent, and the remaining four parameters are always
            // null here.
            val response = userApi.payWithCard(
                cardId,
                categoryId,
                null,
                null,
                null,
                null
            )
            if (response.success && response.data != null) {
                // A missing status means the charge went through
                Result.success(response.data.copy(status = response.data.status ?: "success").toDomain())
            } else {
                apiFailure(response.message, response.errors, "Не удалось списать оплату с карты")
            }
        } catch (e: Throwable) {
            failure("Не удалось списать оплату с карты", e)
        }
    }

    override suspend fun cancelPayment(
        id: Int,
        cardMask: String
    ): Result<PaymentCancellation> {
        return try {
            val response = userApi.cancelPayment(id, cardMask)
            if (response.success && response.data != null) {
                val data = response.data
                Result.success(
                    PaymentCancellation(
                        paymentId = data.paymentId,
                        status = data.status,
                        reconciliationRequired = data.reconciliationRequired,
                        retryAfterMs = data.retryAfterMs
                    )
                )
            } else {
                apiFailure(response.message, response.errors, "Не удалось отменить платеж")
            }
        } catch (e: Throwable) {
            failure("Не удалось отменить платеж", e)
        }
    }

    override suspend fun changeAutoRenew(
        subscriptionId: Int,
        isAutoRenew: Int,
        cardMask: String?,
        pinCode: String?
    ): Result<Unit> {
        // The fallback is chosen once, before the try, so the API-failure path and the catch share
        // it. An isAutoRenew of 0 uses the cancel wording; any other value, not only 1, uses the
        // change wording.
        val fallback = if (isAutoRenew == 0) "Не удалось отменить автопродление" else "Не удалось изменить автопродление"
        return try {
            // With 0, the cancel endpoint gets only the subscription id and card mask, so pinCode
            // is not sent. Any other value goes to changeAutoRenew together with the pin code.
            val response = if (isAutoRenew == 0) {
                userApi.cancelSubscription(subscriptionId, cardMask)
            } else {
                userApi.changeAutoRenew(
                    subscriptionId,
                    isAutoRenew,
                    cardMask,
                    pinCode
                )
            }
            if (response.success) {
                Result.success(Unit)
            } else {
                // On failure, the message nested in data is preferred over the top-level one
                // whenever data is present.
                val data = response.data as SubscriptionAutoRenewDto?
                apiFailure(data?.message ?: response.message, response.errors, fallback)
            }
        } catch (e: Throwable) {
            failure(fallback, e)
        }
    }

    /**
     * True becomes 1 and false becomes 0, matching the Int flags passed to createPayment.
     */
    private fun Boolean.toApiFlag(): Int = if (this) 1 else 0

    /**
     * Null, "" and "   " all become null. Any other string is returned unchanged, without
     * trimming.
     */
    private fun String?.agreementToken(): String? {
        return this?.takeIf { it.isNotBlank() }
    }

    /**
     * The original throwable is kept as the cause, so callers can still reach it while the message
     * follows apiFailure's order.
     */
    private fun failure(fallback: String, error: Throwable): Result<Nothing> {
        val apiError = x_2.I(error, json)
        return apiFailure(apiError.message, apiError.errors, fallback, error)
    }

    /**
     * Returns null unless every step holds: the error is an HttpException with code 409, its
     * trimmed error body is non-blank, the body decodes as an ApiResponse of PaymentCreateDto,
     * data is present, and conflictType is non-blank.
     */
    private fun Throwable.paymentConflict(): PaymentConflictException? {
        if (this !is HttpException || code() != 409) return null
        // An OkHttp response body can be read only once, so it is read here into a string and
        // decoded from that copy.
        val body = response()?.errorBody()?.string()?.trim().orEmpty()
        if (body.isBlank()) return null
        // A malformed body is swallowed by runCatching and gives null. createPayment then falls
        // back to the generic failure instead of throwing from its catch block.
        val response = runCatching {
            json.decodeFromString(ApiResponse.serializer(PaymentCreateDto.serializer()), body)
        }.getOrNull() ?: return null
        val data = response.data ?: return null
        val conflictType = data.conflictType?.takeIf { it.isNotBlank() } ?: return null
        // The conflict exception carries the mapped payment, the conflict type and the top-level
        // message, so a caller can act on the existing payment.
        return PaymentConflictException(
            data.toDomain(),
            data.conflictType,
            response.message
        )
    }

    companion object {
        // Prefers the first non-blank field error, then the message, then the fallback
        private fun apiFailure(message: String?, errors: Map<String, List<String>>?, fallback: String, cause: Throwable? = null): Result<Nothing> {
            // For errors {"card": [""], "pin": ["Wrong PIN"]} the result is "Wrong PIN". With null
            // errors and a null message it is the fallback.
            val readable = errors?.values?.flatten()?.firstOrNull { it.isNotBlank() }
                ?: message
                ?: fallback
            // The cause is null for API-level failures and is the thrown error when called from
            // failure.
            return Result.failure(Exception(readable, cause))
        }
    }
}
