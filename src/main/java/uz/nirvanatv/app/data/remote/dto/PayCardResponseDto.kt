/*
 * Response to a card payment call, with snake_case JSON keys mapped onto camelCase properties
 * through SerialName.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode as null, except requiresOtp, which falls back to false.
 */
@Serializable
data class PayCardResponseDto(
    val status: String? = null,
    @SerialName("payment_id") val paymentId: Int? = null,
    val message: String? = null,
    @SerialName("requires_otp") val requiresOtp: Boolean = false,
    @SerialName("transaction_id") val transactionId: String? = null,
    @SerialName("retry_after_ms") val retryAfterMs: Long? = null,
)
