package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Poster URLs in three sizes. Every size is optional and defaults to null
 * when it is missing from the payload.
 */
@Serializable
data class MoviePosterDto(
    @SerialName("url_100x100") val url100: String? = null,
    @SerialName("url_340x450") val url340: String? = null,
    @SerialName("url_680x900") val url680: String? = null
)
