/*
 * Models one playable file decoded from JSON with kotlinx.serialization, carrying season and
 * episode numbering, access flags, saved playback progress, the parent movie and its subtitles.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id is required when decoding; any other key missing from the JSON takes its default, so a
 * missing is_published reads as true, is_premium, is_free and is_ended read as false, and nested
 * movie, image and subtitles stay null.
 */
@Serializable
data class FileDto(
    val id: Int,

    @SerialName("movie_id") val movieId: Int? = null,
    val title: String? = null,
    val season: Int? = null,
    val episode: Int? = null,

    @SerialName("serial_season") val serialSeason: Int? = null,
    @SerialName("serial_episode") val serialEpisode: Int? = null,
    @SerialName("serial_episode_name") val serialEpisodeName: String? = null,
    @SerialName("serial_season_name") val serialSeasonName: String? = null,

    val duration: Int? = null,
    val poster: String? = null,
    val image: FileImageDto? = null,

    @SerialName("is_premium") val isPremium: Boolean = false,
    @SerialName("is_free") val isFree: Boolean = false,
    @SerialName("is_published") val isPublished: Boolean = true,
    @SerialName("published_at") val publishedAt: String? = null,

    // Playback progress
    val position: Double? = null,
    @SerialName("time_position") val timePosition: Int? = null,
    @SerialName("is_ended") val isEnded: Boolean = false,

    val movie: MovieDto? = null,
    val subtitles: List<SubtitleDto>? = null
)
