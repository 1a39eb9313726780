/*
 * Decodes one subscription JSON object, renaming the snake_case keys auto_renew and expired_at.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The expiredAt value stays an unparsed string.
 */
@Serializable
data class SubscriptionDto(
    val id: Int = 0,
    @SerialName("auto_renew") val autoRenew: Boolean = false,
    @SerialName("expired_at") val expiredAt: String? = null,
    val service: ServiceDto? = null
)
