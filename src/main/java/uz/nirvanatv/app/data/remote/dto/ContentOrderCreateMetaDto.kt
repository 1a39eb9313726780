/*
 * Maps JSON key merged_into to an Int that stays null when absent.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ContentOrderCreateMetaDto(
    @SerialName("merged_into") val mergedInto: Int? = null,
)
