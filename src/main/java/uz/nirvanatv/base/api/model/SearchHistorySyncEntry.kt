/*
 * Search term with its search time as a raw string, mapped by Gson.
 */
package uz.nirvanatv.base.api.model

import com.google.gson.annotations.SerializedName as b_2

data class SearchHistorySyncEntry(
    @b_2("term") val term: String,
    @b_2("searched_at") val searchedAt: String,
)
