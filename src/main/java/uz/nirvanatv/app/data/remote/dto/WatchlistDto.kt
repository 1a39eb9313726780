/*
 * Holds one watchlist decoded from JSON by kotlinx.serialization; optional keys that are missing
 * become null.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id has no default, so decoding fails when it is absent.
 */
@Serializable
data class WatchlistDto(
    val id: Int,
    val title: String? = null,
    val poster: MoviePosterDto? = null,
    @SerialName("movies_count") val moviesCount: Int? = null,
    val movies: List<MovieDto>? = null,
    @SerialName("has_movie") val hasMovie: Boolean? = null,
)
