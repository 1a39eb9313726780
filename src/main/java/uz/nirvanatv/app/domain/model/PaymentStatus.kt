/*
 * Carries one payment's state as immutable values; Java serialization also needs a non-null
 * subscription to be Serializable, or it throws.
 */
package uz.nirvanatv.app.domain.model

import java.io.Serializable

/**
 * Only id and the two Boolean flags are non-null; every other field may be null.
 */
data class PaymentStatus(
    val id: Int,
    val status: String?,
    val paymentSystem: String?,
    val checkoutUrl: String?,
    val expiresAt: String?,
    val requiresOtp: Boolean,
    val purpose: String?,
    val totalAmount: Int?,
    val balanceAmount: Int?,
    val providerAmount: Int?,
    val reconciliationRequired: Boolean,
    val retryAfterMs: Long?,
    val subscription: UserSubscription?
) : Serializable
