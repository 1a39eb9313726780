/*
 * Pairs one page of items of any type with its paging details.
 */
package uz.nirvanatv.app.domain.model

data class PagedResult<T>(
    val items: List<T>,
    val pagination: Pagination = Pagination()
)
