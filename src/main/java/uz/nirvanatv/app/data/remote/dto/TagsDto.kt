/*
 * Holds tag fields as optional strings, with is_primary kept as raw text; every field defaults to
 * null, so missing keys still decode.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TagsDto(
    @SerialName("is_primary") val isPrimaryRaw: String? = null,
    val platform: String? = null,
    val plus: String? = null,
    val voucher: String? = null,
)
