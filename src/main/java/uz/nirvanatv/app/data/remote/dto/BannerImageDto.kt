/*
 * Banner image links: JSON key url_1920x433 fills url1920, and absent keys decode as null.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BannerImageDto(
    @SerialName("url_1920x433")
    val url1920: String? = null,
    val url: String? = null,
)
