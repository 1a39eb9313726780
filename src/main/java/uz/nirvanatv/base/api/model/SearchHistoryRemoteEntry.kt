/*
 * Gson-mapped search history entry with an id, a term and its search time kept as a string.
 */
package uz.nirvanatv.base.api.model

import com.google.gson.annotations.SerializedName as b_2

data class SearchHistoryRemoteEntry(
    @b_2("id") val id: Long,
    @b_2("term") val term: String,
    @b_2("searched_at") val searchedAt: String,
)
