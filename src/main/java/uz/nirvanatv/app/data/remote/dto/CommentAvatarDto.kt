package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so missing JSON keys decode without error; best() returns null
 * only when all four URLs are absent.
 */
@Serializable
data class CommentAvatarDto(
    val id: Int? = null,
    val url: String? = null,
    @SerialName("url_100x100") val url100x100: String? = null,
    @SerialName("url_200x200") val url200x200: String? = null,
    @SerialName("url_250x250") val url250x250: String? = null,
) {
    // First available size: 100x100, then 250x250, then 200x200, then the plain url.
    fun best(): String? = url100x100 ?: url250x250 ?: url200x200 ?: url
}
