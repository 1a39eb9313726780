/*
 * Serializable request body that sends a nullable profile_id together with the search history
 * entries to sync.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SyncSearchHistoryRequestDto(
    @SerialName("profile_id") val profileId: Int?,
    val entries: List<SyncSearchHistoryEntryDto>,
)
