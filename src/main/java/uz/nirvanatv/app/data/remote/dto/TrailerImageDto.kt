/*
 * Trailer image links; the JSON key url_380x214 maps to url380, and either link may be absent.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TrailerImageDto(
    @SerialName("url_380x214") val url380: String? = null,
    val url: String? = null,
)
