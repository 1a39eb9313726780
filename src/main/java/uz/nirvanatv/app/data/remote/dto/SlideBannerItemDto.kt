/*
 * Decodes one slide banner from JSON with kotlinx.serialization, using SerialName to map keys such
 * as _id and action_url onto Kotlin property names. Every field is nullable and defaults to null,
 * so a payload missing any key still decodes. Plain and localized text arrive as separate fields,
 * and image URLs nest in SlideBannerImageUrlsDto.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SlideBannerItemDto(
    @SerialName("_id") val id: String? = null,
    val title: String? = null,
    @SerialName("localized_title") val localizedTitle: String? = null,
    val description: String? = null,
    @SerialName("localized_description") val localizedDescription: String? = null,
    @SerialName("action_url") val actionUrl: String? = null,
    @SerialName("action_text") val actionText: String? = null,
    @SerialName("localized_action_text") val localizedActionText: String? = null,
    @SerialName("image_urls") val imageUrls: SlideBannerImageUrlsDto? = null,
    @SerialName("background_urls") val backgroundUrls: SlideBannerBackgroundUrlsDto? = null,
)
