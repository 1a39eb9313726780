/*
 * Movie comment as Gson reads it, with snake_case JSON keys mapped onto camelCase fields and
 * nested Movie and User objects.
 */
package uz.nirvanatv.base.api.model

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable
import java.util.Date

/**
 * Every field has a default, so a key missing from the JSON keeps it: isVisible stays true, and
 * the nullable ids and repliesCount stay null.
 */
data class Comment(
    @b_2("created_at")
    var createdAt: Date? = null,
    var id: Int = 0,
    @b_2("is_visible")
    var isVisible: Boolean = true,
    var mark: Int = 0,
    var message: String? = null,
    var movie: Movie? = null,
    @b_2("movie_id")
    var movieId: Int? = null,
    @b_2("parent_comment_id")
    var parentCommentId: Int? = null,
    var ratedAs: Int = 0,
    var rating: Int = 0,
    @b_2("replies_count")
    var repliesCount: Int? = null,
    @b_2("reply_user")
    var replyUser: User? = null,
    @b_2("reply_user_id")
    var replyUserId: Int? = null,
    @b_2("updated_at")
    var updatedAt: Date? = null,
    var user: User? = null,
    @b_2("user_id")
    var userId: Int? = null
) : Serializable
