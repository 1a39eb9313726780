/*
 * Carries a rating value and its count, which Gson reads from the keys rating_allplay and
 * rating_count_allplay.
 */
package uz.nirvanatv.base.api.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RatingResponse(
    @SerializedName("rating_allplay")
    val ratingAllplay: Double,
    @SerializedName("rating_count_allplay")
    val ratingCountAllplay: Int,
) : Serializable
