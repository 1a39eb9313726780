/*
 * Implements ContentOrderStore on top of ContentOrderApi. Each method wraps one API call in
 * try/catch, maps the response data through the mapper functions and returns a Result instead of
 * throwing. Every caught exception goes through wrapError, with a fallback message for that
 * operation. createOrder also reads a 422 error body with json; when that body names a movie, the
 * request counts as a success and yields AlreadyInCatalog. addVote and removeVote both go through
 * castVote.
 */
package app.profile2

import app.data.mapper.metaToPagination
import app.data.mapper.toContentOrder
import app.data.mapper.toMovie
import com.google.ads.interactivemedia.v3.impl.x_2
import kotlinx.serialization.json.Json
import retrofit2.HttpException
import uz.nirvanatv.app.data.remote.api.ContentOrderApi
import uz.nirvanatv.app.data.remote.dto.ContentOrderConflictResponse
import uz.nirvanatv.app.domain.model.ContentOrder
import uz.nirvanatv.app.domain.model.ContentOrderCreateResult
import uz.nirvanatv.app.domain.model.ContentOrderKind
import uz.nirvanatv.app.domain.model.ContentOrderSort
import uz.nirvanatv.app.domain.model.PagedResult
import uz.nirvanatv.app.domain.repository.ContentOrderStore

class ContentOrderRepository(
    private val contentOrderApi: ContentOrderApi,
    private val json: Json
) : ContentOrderStore {

    override suspend fun createOrder(
        contentCode: String,
        contentId: Int,
        orderType: ContentOrderKind,
        promoCode: String?
    ): Result<ContentOrderCreateResult> {
        try {
            val response = contentOrderApi.createOrder(contentCode, contentId, orderType.value, promoCode)
            // The return inside the elvis exits createOrder with a failure when the response has
            // no data, before any mapping runs.
            val order = (response.data
                ?: return Result.failure(Exception("Не удалось создать заказ"))).toContentOrder()
            return Result.success(
                if (response.meta?.mergedInto != null) {
                    ContentOrderCreateResult.Merged(order)
                } else {
                    ContentOrderCreateResult.Created(order)
                }
            )
        } catch (ex: Exception) {
            // A 422 response may carry the movie that is already in the catalog
            val conflict = (ex as? HttpException)?.takeIf { it.code() == 422 }?.let { http ->
                (http.response()?.errorBody()?.string()?.trim() ?: "")
                    .takeIf { it.isNotEmpty() }
                    ?.let { runCatching { json.decodeFromString(ContentOrderConflictResponse.serializer(), it) }.getOrNull() }
            }
            // conflict is null when the status is not 422, the body is missing or blank, or
            // decoding fails. A decoded conflict without a movie also falls through to wrapError.
            if (conflict != null) {
                val existing = conflict.data?.movie
                if (existing != null) {
                    return Result.success(
                        ContentOrderCreateResult.AlreadyInCatalog(
                            movie = existing.toMovie(),
                            message = conflict.message ?: conflict.errors?.values?.flatten()?.firstOrNull()
                        )
                    )
                }
            }
            return wrapError(ex, "Не удалось создать заказ")
        }
    }

    override suspend fun destroyOrder(id: Int): Result<Unit> {
        try {
            val response = contentOrderApi.deleteOrder(id)
            // Only an explicit destroyed == true is a success; null data or false gives a failure
            // that carries the server message when one is present.
            return if (response.data?.destroyed == true) Result.success(Unit)
            else Result.failure(Exception(response.message ?: "Не удалось удалить заказ"))
        } catch (ex: Exception) {
            return wrapError(ex, "Не удалось удалить заказ")
        }
    }

    override suspend fun listOrders(
        filter: ContentOrderSort,
        mineOnly: Boolean,
        page: Int,
        perPage: Int
    ): Result<PagedResult<ContentOrder>> {
        try {
            val envelope = contentOrderApi.listOrders(
                sort = filter.value,
                search = null,
                onlyMine = if (mineOnly) 1 else null,
                page = page,
                perPage = perPage
            )
            // Null data is treated as an empty page, not as an error.
            val items = (envelope.data ?: emptyList()).map { it.toContentOrder() }
            return Result.success(
                PagedResult(
                    items = items,
                    pagination = metaToPagination(
                        meta = envelope.meta,
                        requestedPage = page,
                        requestedPerPage = perPage,
                        itemsSize = items.size
                    )
                )
            )
        } catch (ex: Exception) {
            return wrapError(ex, "Не удалось загрузить заказы")
        }
    }

    override suspend fun addVote(id: Int): Result<ContentOrder> = castVote(id, upvote = true)

    override suspend fun removeVote(id: Int): Result<ContentOrder> = castVote(id, upvote = false)

    /**
     * A single path for both vote directions: upvote picks the upvote or the downvote endpoint,
     * and the mapping and error handling are the same.
     */
    suspend fun castVote(id: Int, upvote: Boolean): Result<ContentOrder> {
        try {
            val response = if (upvote) contentOrderApi.upvote(id) else contentOrderApi.downvote(id)
            val data = response.data
                ?: return Result.failure(Exception(response.message ?: "Не удалось учесть голос"))
            return Result.success(data.toContentOrder())
        } catch (ex: Exception) {
            return wrapError(ex, "Не удалось учесть голос")
        }
    }

    /**
     * The original exception is kept as the cause. The message comes from x_2.I, built with the
     * exception and json and formatted with the fallback text.
     */
    fun wrapError(throwable: Exception, fallback: String): Result<Nothing> =
        Result.failure(Exception(x_2.I(throwable, json).format(fallback), throwable))
}
