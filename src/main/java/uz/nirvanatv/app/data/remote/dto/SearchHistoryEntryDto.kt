/*
 * Decodes one search-history entry from JSON; the searched_at key fills searchedAt as unparsed
 * text.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SearchHistoryEntryDto(
    val id: Long,
    val term: String,
    @SerialName("searched_at") val searchedAt: String,
)
