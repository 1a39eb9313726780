/*
 * Holds the state of a hosted card binding request: its status, form URL, resulting card id and
 * timing values.
 */
package uz.nirvanatv.base.api.model

import com.google.gson.annotations.SerializedName as b_2

import java.io.Serializable

/**
 * All fields are mutable and nullable; retryAfterMs is a Long of milliseconds, while expiresAt
 * stays an unparsed String.
 */
data class HostedCardBindData(
    var id: Int? = null,
    var status: String? = null,
    @b_2("form_url") var formUrl: String? = null,
    @b_2("card_id") var cardId: Int? = null,
    @b_2("retry_after_ms") var retryAfterMs: Long? = null,
    @b_2("expires_at") var expiresAt: String? = null
) : Serializable
