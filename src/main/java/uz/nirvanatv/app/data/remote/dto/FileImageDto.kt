/*
 * Carries one image URL for a file, read from the JSON key url_340x192.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FileImageDto(
    @SerialName("url_340x192") val url340x192: String? = null,
)
