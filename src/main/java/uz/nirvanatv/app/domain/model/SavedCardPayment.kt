package uz.nirvanatv.app.domain.model

import java.io.Serializable

/**
 * Result of a saved-card payment. Carries the `status` string, the payment
 * details and whether an OTP step is required.
 */
data class SavedCardPayment(
    val status: String?,
    val paymentId: Int?,
    val message: String?,
    val requiresOtp: Boolean,
    val transactionId: String?,
    val retryAfterMs: Long?,
) : Serializable
