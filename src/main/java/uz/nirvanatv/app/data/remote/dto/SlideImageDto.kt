/*
 * Image links for a slide, decoded with kotlinx.serialization.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The url_1920x433 JSON key fills url1920; either link may be absent and then stays null.
 */
@Serializable
data class SlideImageDto(
    @SerialName("url_1920x433") val url1920: String? = null,
    val url: String? = null,
)
