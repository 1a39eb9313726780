/*
 * Holds the result of creating a payment; only the three Boolean flags are non-null, so callers
 * must handle null amounts, links, expiry and retry delay.
 */
package uz.nirvanatv.app.domain.model

import java.io.Serializable

data class PaymentCreate(
    val paymentId: Int?,
    val status: String?,
    val paymentSystem: String?,
    val purpose: String?,
    val totalAmount: Int?,
    val balanceAmount: Int?,
    val providerAmount: Int?,
    val checkoutUrl: String?,
    val qrImage: String?,
    val expiresAt: String?,
    val requiresOtp: Boolean,
    val externalId: String?,
    val reconciliationRequired: Boolean,
    val sameRequest: Boolean,
    val conflictType: String?,
    val retryAfterMs: Long?
) : Serializable
