/*
 * Describes one playable media file, possibly a serial episode with season and episode data,
 * decoded by Gson from snake_case JSON keys through the aliased SerializedName annotation. It
 * nests the related Movie and FileImage and implements Serializable.
 */
package uz.nirvanatv.base.api.model

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable
import java.util.Date

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can use, and
 * keys missing from the JSON keep these defaults; for example, a payload without is_published
 * still gives isPublished = true.
 */
data class MediaFile(
    val id: Int = 0,
    @b_2("movie_id")
    val movieId: Int = 0,
    val title: String? = null,
    val duration: Int? = null,
    val position: Int = 0,
    val quality: String? = null,
    val image: FileImage? = null,
    val movie: Movie? = null,

    @b_2("serial_episode")
    val serialEpisode: Int? = null,
    @b_2("serial_episode_name")
    val serialEpisodeName: String? = null,
    @b_2("serial_season")
    val serialSeason: Int? = null,
    @b_2("serial_season_name")
    val serialSeasonName: String? = null,

    @b_2("intro_duration")
    val introDuration: Int? = null,
    @b_2("is_3d")
    val is3d: Boolean = false,
    @b_2("is_new")
    val isNew: Boolean = false,
    @b_2("is_published")
    val isPublished: Boolean = true,
    @b_2("is_payment_required")
    val isPaymentRequired: Boolean = false,
    @b_2("is_ended")
    val isEnded: Boolean = false,

    @b_2("time_position")
    val timePosition: Int? = null,
    @b_2("published_at")
    val publishedAt: Date? = null,
    val url: String? = null,
) : Serializable
