package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A page of a list whose meta carries current_page and last_page directly.
 */
@Serializable
data class PaginatedResponse<T>(
    val success: Boolean = false,
    val data: List<T> = emptyList(),
    val message: String? = null,
    val meta: PageMetaDto? = null,
)

@Serializable
data class PageMetaDto(
    @SerialName("current_page") val currentPage: Int? = null,
    @SerialName("last_page") val lastPage: Int? = null,
    @SerialName("per_page") val perPage: Int? = null,
    val total: Int? = null,
)
