/*
 * Decodes a featured item's image and url; missing keys become null.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class FeaturedDto(
    val image: String? = null,
    val url: String? = null,
)
