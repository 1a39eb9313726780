/*
 * Trailer record decoded with kotlinx.serialization; only id is required, and the other fields
 * default to null.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class TrailerDto(
    val id: Int,
    val duration: Int? = null,
    val image: TrailerImageDto? = null,
    val movie: MovieDto? = null,
)
