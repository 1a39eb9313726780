/*
 * Describes a playable file link decoded from JSON, with optional DRM, subtitles and next or
 * previous file entries.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only url lacks a default, so JSON without it fails to decode.
 */
@Serializable
data class FileUrlDto(
    val url: String,
    @SerialName("mime_type") val mimeType: String? = null,
    val expire: Int? = null,
    @SerialName("ad_tag_url") val adTagUrl: String? = null,
    val drm: DrmDto? = null,
    val subtitles: List<SubtitleDto>? = null,
    val next: FileDto? = null,
    val prev: FileDto? = null,
)
