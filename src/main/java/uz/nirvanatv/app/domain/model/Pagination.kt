/*
 * Paging state; the defaults mean page 1, 20 per page, a total of zero and no next page.
 */
package uz.nirvanatv.app.domain.model

data class Pagination(
    val currentPage: Int = 1,
    val hasMorePages: Boolean = false,
    val perPage: Int = 20,
    val total: Int = 0,
    val nextPageUrl: String? = null
)
