/*
 * Carries the payload of a notification: text, an optional deep link, and numeric ids for a movie,
 * file or season.
 */
package uz.nirvanatv.base.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Ids are Int? rather than Int, so a missing key stays null instead of becoming zero.
 */
data class NotificationData(
    val body: String? = null,
    @SerializedName("deep_link") val deepLink: String? = null,
    @SerializedName("event_key") val eventKey: String? = null,
    @SerializedName("file_id") val fileId: Int? = null,
    @SerializedName("movie_id") val movieId: Int? = null,
    val season: Int? = null,
    @SerializedName("season_id") val seasonId: Int? = null,
    val title: String? = null,
    val type: String? = null,
) : Serializable
