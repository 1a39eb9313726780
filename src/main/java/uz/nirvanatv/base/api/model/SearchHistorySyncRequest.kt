/*
 * Gson-mapped request that pairs a nullable profile id with a list of entries.
 */
package uz.nirvanatv.base.api.model

import com.google.gson.annotations.SerializedName as b_2

data class SearchHistorySyncRequest(
    @b_2("profile_id") val profileId: Int?,
    @b_2("entries") val entries: List<SearchHistorySyncEntry>,
)
