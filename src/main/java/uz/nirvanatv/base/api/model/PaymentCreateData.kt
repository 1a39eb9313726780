/*
 * Holds the reply to a payment creation request. Each snake_case JSON key is mapped to a camelCase
 * property through b_2, the alias for Gson's SerializedName.
 */
package uz.nirvanatv.base.api.model

import com.google.gson.annotations.SerializedName as b_2

import java.io.Serializable

/**
 * Every property is mutable and has a default, null or false. Amounts are Int, retryAfterMs is
 * Long, and expiresAt stays a raw String for callers to parse.
 */
data class PaymentCreateData(
    var id: Int? = null,
    @b_2("payment_id")
    var paymentId: Int? = null,
    var status: String? = null,
    var purpose: String? = null,
    @b_2("total_amount")
    var totalAmount: Int? = null,
    @b_2("balance_amount")
    var balanceAmount: Int? = null,
    @b_2("provider_amount")
    var providerAmount: Int? = null,
    @b_2("checkout_url")
    var checkoutUrl: String? = null,
    @b_2("qr_image")
    var qrImage: String? = null,
    @b_2("requires_otp")
    var requiresOtp: Boolean = false,
    @b_2("reconciliation_required")
    var reconciliationRequired: Boolean = false,
    @b_2("same_request")
    var sameRequest: Boolean = false,
    @b_2("conflict_type")
    var conflictType: String? = null,
    @b_2("retry_after_ms")
    var retryAfterMs: Long? = null,
    @b_2("expires_at")
    var expiresAt: String? = null,
) : Serializable
