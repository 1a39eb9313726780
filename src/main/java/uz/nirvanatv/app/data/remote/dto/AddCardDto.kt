package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A card just added (or whose code was sent again) and the confirmation code sent for it.
 */
@Serializable
data class AddCardDto(
    val card: CardDto? = null,
    val code: CardCodeDto? = null,
)

@Serializable
data class CardCodeDto(
    val sent: Boolean = false,
    val phone: String? = null,
    @SerialName("wait_ms") val waitMs: Long = 0,
)
