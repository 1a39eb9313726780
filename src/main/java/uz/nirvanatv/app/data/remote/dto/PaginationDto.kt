/*
 * Kotlinx-serialization model of a list's paging data; snake_case keys map to the fields, and
 * missing keys default to page 1, 20 per page, no more pages.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaginationDto(
    @SerialName("current_page") val currentPage: Int = 1,
    @SerialName("has_more_pages") val hasMorePages: Boolean = false,
    @SerialName("per_page") val perPage: Int = 20,
    val total: Int = 0,
    @SerialName("next_page_url") val nextPageUrl: String? = null,
)
