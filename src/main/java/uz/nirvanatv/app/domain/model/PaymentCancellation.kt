/*
 * Holds the result of cancelling a payment; the id, status and retry delay may be null.
 */
package uz.nirvanatv.app.domain.model

import java.io.Serializable

data class PaymentCancellation(
    val paymentId: Int?,
    val status: String?,
    val reconciliationRequired: Boolean,
    val retryAfterMs: Long?
) : Serializable
