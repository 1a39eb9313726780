/*
 * A serializable collection with an optional list of movies; the localized_name JSON key fills
 * localizedName, and only id is required.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CollectionDto(
    val id: Int,
    val name: String? = null,
    @SerialName("localized_name") val localizedName: String? = null,
    val movies: List<MovieDto>? = null,
)
