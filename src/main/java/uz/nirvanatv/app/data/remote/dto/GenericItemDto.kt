/*
 * Serializable id-and-name record; a missing localized_name key decodes to null.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GenericItemDto(
    val id: Int,
    val name: String,
    @SerialName("localized_name") val localizedName: String? = null,
)
