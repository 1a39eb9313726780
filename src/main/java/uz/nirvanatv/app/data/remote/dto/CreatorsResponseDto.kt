/*
 * Groups decoded people into four role lists for kotlinx.serialization.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * Missing keys decode to null, not empty lists.
 */
@Serializable
data class CreatorsResponseDto(
    val actors: List<PersonDto>? = null,
    val directors: List<PersonDto>? = null,
    val scenarists: List<PersonDto>? = null,
    val producers: List<PersonDto>? = null,
)
