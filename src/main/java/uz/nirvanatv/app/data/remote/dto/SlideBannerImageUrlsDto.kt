/*
 * Decodes a banner's optional image URLs from JSON keys named by pixel size; each absent key
 * leaves its field null.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SlideBannerImageUrlsDto(
    @SerialName("100x100") val url100x100: String? = null,
    @SerialName("1920x433") val url1920x433: String? = null,
)
