/*
 * Decodes a season from JSON; id is required, and a missing title becomes null.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class SeasonDto(
    val id: String,
    val title: String? = null,
)
