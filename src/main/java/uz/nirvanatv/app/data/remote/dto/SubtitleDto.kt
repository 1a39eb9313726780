/*
 * Maps a subtitle JSON object; missing keys give null, and a missing is_default gives false.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SubtitleDto(
    val id: Int? = null,
    val url: String? = null,
    val language: String? = null,
    @SerialName("is_default") val isDefault: Boolean = false
)
