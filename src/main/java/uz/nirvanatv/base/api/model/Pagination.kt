/*
 * Describes the position of one page within a paged list response.
 */
package uz.nirvanatv.base.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The defaults describe a single empty page: page 1 of 1, no more pages, total 0.
 */
data class Pagination(
    @SerializedName("current_page") val currentPage: Int = 1,
    @SerializedName("last_page") val lastPage: Int = 1,
    @SerializedName("has_more_pages") val hasMorePages: Boolean = false,
    val total: Int = 0,
) : Serializable
