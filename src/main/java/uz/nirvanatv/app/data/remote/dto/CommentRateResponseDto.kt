/*
 * Holds the server's reply to rating a comment, as decoded by kotlinx.serialization.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Any key missing from the JSON decodes as 0 rather than failing.
 */
@Serializable
internal data class CommentRateResponseDto(
    val rating: Int = 0,
    @SerialName("rated_as") val ratedAs: Int = 0,
    @SerialName("likes_count") val likesCount: Int = 0,
    @SerialName("dislikes_count") val dislikesCount: Int = 0,
)
