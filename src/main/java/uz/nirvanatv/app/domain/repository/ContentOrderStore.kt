/*
 * Contract for catalogue title orders; every call suspends and gives its outcome as a Kotlin
 * Result, so callers branch on success or failure.
 */
package uz.nirvanatv.app.domain.repository

import uz.nirvanatv.app.domain.model.ContentOrder
import uz.nirvanatv.app.domain.model.ContentOrderCreateResult
import uz.nirvanatv.app.domain.model.ContentOrderKind
import uz.nirvanatv.app.domain.model.ContentOrderSort
import uz.nirvanatv.app.domain.model.PagedResult

/** Orders of titles for the catalogue: list, create, delete and vote. */
interface ContentOrderStore {
    /**
     * comment is optional and may be null.
     */
    suspend fun createOrder(title: String, year: Int, kind: ContentOrderKind, comment: String?): Result<ContentOrderCreateResult>
    suspend fun destroyOrder(id: Int): Result<Unit>
    /**
     * mineOnly narrows the list to the caller's own orders; page and perPage choose the slice
     * returned in the PagedResult.
     */
    suspend fun listOrders(filter: ContentOrderSort, mineOnly: Boolean, page: Int, perPage: Int): Result<PagedResult<ContentOrder>>
    /**
     * Voting answers with the order as it stands after the vote.
     */
    suspend fun addVote(id: Int): Result<ContentOrder>
    suspend fun removeVote(id: Int): Result<ContentOrder>
}
