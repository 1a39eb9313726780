/*
 * Holds the result of cancelling a payment, decoded from snake_case JSON.
 */
package uz.nirvanatv.base.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The properties are var, so they can be changed after decoding; retryAfterMs is in milliseconds.
 */
data class PaymentCancelData(
    @SerializedName("payment_id")
    var paymentId: Int? = null,
    var status: String? = null,
    @SerializedName("reconciliation_required")
    var reconciliationRequired: Boolean = false,
    @SerializedName("retry_after_ms")
    var retryAfterMs: Long? = null,
) : Serializable
