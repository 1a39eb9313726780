/*
 * Describes a playable file address with its MIME type, an ad tag URL and an expiry value.
 */
package uz.nirvanatv.base.api.model

import com.google.gson.annotations.SerializedName as b_2

import java.io.Serializable

/**
 * Every field defaults to null, so any key missing from the payload stays null; next and prev hold
 * neighbouring media files.
 */
data class FileUrl(
    val url: String? = null,
    @b_2("mime_type") val mimeType: String? = null,
    @b_2("ad_tag_url") val adTagUrl: String? = null,
    val expire: Int? = null,
    val next: MediaFile? = null,
    val prev: MediaFile? = null
) : Serializable
