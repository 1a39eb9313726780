package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Card verification response. The card may arrive nested under `card`,
 * or its fields may be inlined at the top level next to `message`.
 */
@Serializable
data class VerifyCardResponseDto(
    val card: CardDto? = null,
    val id: Int = 0,
    val type: String? = null,
    val number: String? = null,
    val expire: String? = null,
    @SerialName("is_default") val isDefault: Boolean = false,
    @SerialName("is_verified") val isVerified: Boolean = false,
    @SerialName("disabled_at") val disabledAt: String? = null,
    val message: String? = null,
) {
    /**
     * Returns the nested [card], or one built from the top-level fields when
     * [id] is positive, or `null` if neither is present.
     */
    fun resolvedCard(): CardDto? = card ?: if (id > 0) {
        // The id defaults to 0 when the key is absent, so only a positive id marks inlined fields;
        // a body like {"id": 7, "number": …} yields a card with id 7.
        CardDto(
            id = id,
            type = type,
            number = number,
            expire = expire,
            isDefault = isDefault,
            isVerified = isVerified,
            disabledAt = disabledAt,
        )
    } else {
        // A message-only body gives null here, and so does one with number or type sent but id
        // missing, zero or negative.
        null
    }
}
