package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A play position of a file, as the follows' play status lists it.
 */
@Serializable
data class PlayProgressDto(
    @SerialName("file_id") val fileId: Int = 0,
    @SerialName("movie_id") val movieId: Int = 0,
    val position: Int = 0,
    @SerialName("is_ended") val isEnded: Boolean = false,
    val movie: MovieDto? = null,
    val file: FileDto? = null,
)
