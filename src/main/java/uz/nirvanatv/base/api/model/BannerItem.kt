/*
 * Holds one banner as read from JSON by Gson, where b_2 maps snake_case keys such as _id and
 * action_url onto these properties.
 */
package uz.nirvanatv.base.api.model

import com.google.gson.annotations.SerializedName as b_2

import java.io.Serializable

/**
 * Every field is nullable and defaults to null, so a key missing from the JSON simply leaves its
 * property empty.
 */
data class BannerItem(
    @b_2("_id") val rawId: String? = null,
    val title: String? = null,
    @b_2("localized_title") val localizedTitle: String? = null,
    val description: String? = null,
    @b_2("localized_description") val localizedDescription: String? = null,
    @b_2("action_url") val actionUrl: String? = null,
    @b_2("image_urls") val imageUrls: BannerImageUrls? = null,
    @b_2("background_urls") val backgroundUrls: BannerBackgroundUrls? = null,
) : Serializable
