/*
 * Serializable record of session, form URL, card, status, retry-delay and expiry fields, read from
 * snake_case JSON names.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a missing key decodes without error.
 */
@Serializable
data class HostedCardBindDto(
    val id: Int? = null,
    val status: String? = null,
    @SerialName("session_id") val sessionId: String? = null,
    @SerialName("form_url") val formUrl: String? = null,
    @SerialName("card_id") val cardId: Int? = null,
    @SerialName("retry_after_ms") val retryAfterMs: Long? = null,
    @SerialName("expires_at") val expiresAt: String? = null,
)
