/*
 * Records one user's mark for one movie, decoded by Gson.
 */
package uz.nirvanatv.base.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is non-null with no default, and both timestamps stay as raw strings.
 */
data class MovieRating(
    val id: Int,
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("movie_id")
    val movieId: Int,
    val mark: Int,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("updated_at")
    val updatedAt: String
) : Serializable
