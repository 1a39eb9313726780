/*
 * Holds one comment decoded from JSON, mapping snake_case keys to Kotlin properties and nesting
 * the user and reply_user objects as CommentUserDto values.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id must be present when decoding; any other key may be absent and then becomes null, except
 * is_visible, which defaults to true.
 */
@Serializable
data class CommentDto(
    val id: Int,
    @SerialName("user_id") val userId: Int? = null,
    val message: String? = null,
    @SerialName("movie_id") val movieId: Int? = null,
    @SerialName("parent_comment_id") val parentCommentId: Int? = null,
    @SerialName("reply_user_id") val replyUserId: Int? = null,
    val rating: Int? = null,
    @SerialName("rated_as") val ratedAs: Int? = null,
    @SerialName("likes_count") val likesCount: Int? = null,
    @SerialName("dislikes_count") val dislikesCount: Int? = null,
    @SerialName("replies_count") val repliesCount: Int? = null,
    @SerialName("is_visible") val isVisible: Boolean = true,
    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("updated_at") val updatedAt: String? = null,
    val user: CommentUserDto? = null,
    @SerialName("reply_user") val replyUser: CommentUserDto? = null,
)
