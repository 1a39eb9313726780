/*
 * Holds a comment's rating fields together with its like and dislike totals as one value.
 */
package uz.nirvanatv.app.domain.model

data class CommentReaction(
    val rating: Int,
    val ratedAs: Int,
    val likesCount: Int,
    val dislikesCount: Int
)
