/*
 * Holds a payment's state as decoded from JSON by kotlinx.serialization, with SerialName mapping
 * the snake_case keys onto the Kotlin properties.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a key missing from the JSON decodes to 0, null or false rather
 * than failing. The nullable amounts keep "not sent" apart from zero.
 */
@Serializable
data class PaymentStatusDto(
    val id: Int = 0,
    val status: String? = null,
    @SerialName("payment_system") val paymentSystem: String? = null,
    @SerialName("checkout_url") val checkoutUrl: String? = null,
    @SerialName("expires_at") val expiresAt: String? = null,
    @SerialName("requires_otp") val requiresOtp: Boolean = false,
    val purpose: String? = null,
    @SerialName("total_amount") val totalAmount: Int? = null,
    @SerialName("balance_amount") val balanceAmount: Int? = null,
    @SerialName("provider_amount") val providerAmount: Int? = null,
    @SerialName("reconciliation_required") val reconciliationRequired: Boolean = false,
    // Сколько мс подождать до следующего запроса статуса.
    @SerialName("retry_after_ms") val retryAfterMs: Long? = null,
    val subscription: SubscriptionDto? = null,
)
