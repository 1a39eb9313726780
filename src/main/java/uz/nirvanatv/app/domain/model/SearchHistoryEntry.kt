/*
 * Search term with a searchedAt value, a nullable id and a pendingUpload flag.
 */
package uz.nirvanatv.app.domain.model

data class SearchHistoryEntry(
    val id: Long?,
    val term: String,
    val searchedAt: Long,
    val pendingUpload: Boolean,
)
