/*
 * Holds a user's watchlist, mapped from snake_case JSON keys, with flags for public and temporary
 * lists. The movies list is nullable and separate from moviesCount, so the two need not agree.
 */
package uz.nirvanatv.base.api.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Watchlist(
    val id: Int = 0,

    @SerializedName("user_id")
    val userId: Int = 0,

    val title: String = "",

    @SerializedName("is_public")
    val isPublic: Boolean = false,

    @SerializedName("is_temp")
    val isTemp: Boolean = false,

    @SerializedName("image_url")
    val imageUrl: String? = null,

    val url: String? = null,

    val movies: List<Movie>? = null,

    @SerializedName("movies_count")
    val moviesCount: Int = 0,
) : Serializable
