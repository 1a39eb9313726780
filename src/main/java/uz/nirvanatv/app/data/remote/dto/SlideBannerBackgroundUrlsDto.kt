/*
 * Decodes banner background image URLs keyed by size strings; either may be null or absent.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SlideBannerBackgroundUrlsDto(
    @SerialName("100x100") val url100x100: String? = null,
    @SerialName("1920x1080") val url1920x1080: String? = null,
)
