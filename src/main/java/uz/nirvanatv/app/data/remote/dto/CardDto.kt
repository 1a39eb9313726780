/*
 * Decodes a card record; SerialName maps the snake_case keys, and any absent key falls back to 0,
 * null or false.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CardDto(
    val id: Int = 0,
    val type: String? = null,
    val number: String? = null,
    val expire: String? = null,
    @SerialName("is_default") val isDefault: Boolean = false,
    @SerialName("is_verified") val isVerified: Boolean = false,
    @SerialName("disabled_at") val disabledAt: String? = null,
)
