/*
 * Immutable record of a movie comment with its author, reply details and like and dislike totals;
 * both totals default to zero when not given.
 */
package uz.nirvanatv.app.domain.model

data class Comment(
    val id: Int,
    val message: String,
    val movieId: Int,
    val parentCommentId: Int?,
    val rating: Int,
    val ratedAs: Int,
    val repliesCount: Int,
    val createdAt: String?,
    val userName: String,
    val userAvatar: String?,
    val replyUserName: String?,
    val likesCount: Int = 0,
    val dislikesCount: Int = 0
)
