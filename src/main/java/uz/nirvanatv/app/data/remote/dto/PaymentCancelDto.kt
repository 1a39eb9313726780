/*
 * Holds a decoded payment-cancel JSON payload, mapping snake_case keys onto nullable Kotlin
 * properties through kotlinx.serialization.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so `{}` decodes to all-null fields with reconciliationRequired
 * false.
 */
@Serializable
data class PaymentCancelDto(
    @SerialName("payment_id") val paymentId: Int? = null,
    val status: String? = null,
    @SerialName("reconciliation_required") val reconciliationRequired: Boolean = false,
    @SerialName("retry_after_ms") val retryAfterMs: Long? = null,
)
