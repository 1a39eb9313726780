/*
 * Holds one decoded banner; every field except id defaults to null, so JSON missing those keys
 * still decodes.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BannerDto(
    val id: Int,
    val title: String? = null,
    val description: String? = null,
    val image: BannerImageDto? = null,
    @SerialName("movie_id")
    val movieId: Int? = null,
    val movie: MovieDto? = null,
)
