/*
 * Models a payment-creation response as a kotlinx.serialization data class, mapping snake_case
 * JSON keys onto camelCase properties through @SerialName.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a body that omits any key still decodes. Missing strings and
 * numbers become null and missing flags become false, so a missing amount differs from zero but a
 * missing flag reads like false.
 */
@Serializable
data class PaymentCreateDto(
    val id: Int? = null,
    @SerialName("payment_id") val paymentId: Int? = null,
    val status: String? = null,
    @SerialName("payment_system") val paymentSystem: String? = null,
    val purpose: String? = null,
    @SerialName("total_amount") val totalAmount: Int? = null,
    @SerialName("balance_amount") val balanceAmount: Int? = null,
    @SerialName("provider_amount") val providerAmount: Int? = null,
    @SerialName("checkout_url") val checkoutUrl: String? = null,
    @SerialName("qr_image") val qrImage: String? = null,
    @SerialName("expires_at") val expiresAt: String? = null,
    @SerialName("requires_otp") val requiresOtp: Boolean = false,
    @SerialName("external_id") val externalId: String? = null,
    @SerialName("reconciliation_required") val reconciliationRequired: Boolean = false,
    @SerialName("same_request") val sameRequest: Boolean = false,
    @SerialName("conflict_type") val conflictType: String? = null,
    @SerialName("retry_after_ms") val retryAfterMs: Long? = null,
)
