/*
 * Reads an image's url_small string, which stays null when the key is absent.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PackageImageDto(
    @SerialName("url_small") val urlSmall: String? = null
)
