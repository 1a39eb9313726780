/*
 * Pairs a search term with its searched_at string; both are required, so decoding fails without
 * either.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SyncSearchHistoryEntryDto(
    val term: String,
    @SerialName("searched_at") val searchedAt: String
)
