/*
 * Holds the optional metadata sent with comments: integer rating counts, movie ratings keyed by
 * string, and pagination details.
 */
package uz.nirvanatv.base.api.meta

import com.google.gson.annotations.SerializedName as b_2
import uz.nirvanatv.base.api.model.MovieRating
import uz.nirvanatv.base.api.model.Pagination
import java.io.Serializable
import java.util.HashMap

data class CommentsMeta(
    val ratings: HashMap<Int, Int>? = null,
    @b_2("movie_ratings")
    val movieRatings: HashMap<String, MovieRating>? = null,
    val pagination: Pagination? = null
) : Serializable
