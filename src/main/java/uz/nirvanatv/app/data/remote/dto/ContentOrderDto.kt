/*
 * Holds one content order as decoded by kotlinx.serialization, mapping snake_case JSON keys to
 * camelCase properties and optionally carrying the related movie.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a key missing from the JSON decodes to zero, false or null
 * instead of failing.
 */
@Serializable
data class ContentOrderDto(
    val id: Int = 0,
    val title: String? = null,
    val year: Int? = null,
    val kind: String? = null,
    val comment: String? = null,
    val status: String? = null,
    @SerialName("votes_count")
    val votesCount: Int = 0,
    @SerialName("is_voted")
    val isVoted: Boolean = false,
    @SerialName("is_owner")
    val isOwner: Boolean = false,
    @SerialName("can_delete")
    val canDelete: Boolean = false,
    @SerialName("created_at")
    val createdAt: String? = null,
    @SerialName("admin_comment")
    val adminComment: String? = null,
    val movie: MovieDto? = null
)
