/*
 * Closed set of outcomes for creating a content order, so a when over it needs no else branch.
 */
package uz.nirvanatv.app.domain.model

sealed interface ContentOrderCreateResult {
    data class Created(val order: ContentOrder) : ContentOrderCreateResult
    data class Merged(val order: ContentOrder) : ContentOrderCreateResult
    data class AlreadyInCatalog(val movie: Movie?, val message: String?) : ContentOrderCreateResult
}
