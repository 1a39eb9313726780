package uz.nirvanatv.app.domain.model

import java.io.Serializable

/**
 * Domain model for a hosted card bind.
 */
data class HostedCardBind(
    val id: Int?,
    val status: String?,
    val sessionId: String?,
    val formUrl: String?,
    val cardId: Int?,
    val expiresAt: String?,
    val retryAfterMs: Long?,
) : Serializable
