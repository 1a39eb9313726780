/*
 * Fetches user or global notifications from the account API, stores successful results in the
 * local notification table, and falls back to that table when a call throws or returns no usable
 * data. Both fetch methods follow the same steps: a logged-out check for USER, a remote call, a
 * cache write on success, then the cached lookup methods on any failure. The list path clears a
 * source's cached rows when page 1 arrives, so the table holds the latest first page plus any
 * later pages fetched since. Cached fallbacks become Result.failure with the caller's message when
 * nothing is stored.
 */
package app.profile2

import uz.nirvanatv.app.data.local.db.dao.NotificationDao
import app.data.mapper.appNotificationToEntity
import app.data.mapper.dtoToAppNotification
import app.data.mapper.entityToAppNotification
import app.data.mapper.metaToPagination
import api.AccountApi
import app.session.SessionStore
import uz.nirvanatv.app.domain.model.AppNotification
import uz.nirvanatv.app.domain.model.NotificationSource
import uz.nirvanatv.app.domain.model.PagedResult
import uz.nirvanatv.app.domain.model.Pagination
import kotlin.coroutines.cancellation.CancellationException

class NotificationRepository(
    private val userApi: AccountApi,
    private val tokenStorage: SessionStore,
    private val notificationDao: NotificationDao,
) {
    suspend fun fetchNotifications(
        source: NotificationSource,
        page: Int,
        size: Int,
    ): Result<PagedResult<AppNotification>> {
        // Without an access token, a USER listing returns an empty success with no further pages;
        // it neither calls the API nor reads cached USER rows.
        if (source == NotificationSource.USER && !tokenStorage.hasAccessToken()) {
            return Result.success(
                PagedResult(
                    items = emptyList(),
                    pagination = Pagination(
                        currentPage = 1,
                        hasMorePages = false,
                        perPage = size,
                        total = 0,
                    ),
                ),
            )
        }

        return try {
            val response = when (source) {
                NotificationSource.USER -> userApi.getNotifications(page, size)
                NotificationSource.GLOBAL -> userApi.getNotificationPage(page, size, 1)
            }

            if (response.success && response.data != null) {
                // mapNotNull drops every DTO the mapper returns null for, so the item list and the
                // count passed to metaToPagination can be smaller than what the server sent.
                val notifications = response.data.mapNotNull { dtoToAppNotification(it, source) }
                if (page == 1) {
                    // Deleting only on page 1 lets later pages add to the cached set. Fetching
                    // page 1 and then page 2 leaves rows from both pages, while a new page 1 wipes
                    // them before inserting again.
                    notificationDao.deleteBySource(source.dbValue)
                }
                if (notifications.isNotEmpty()) {
                    notificationDao.upsertAll(notifications.map(::appNotificationToEntity))
                }
                Result.success(
                    PagedResult(
                        items = notifications,
                        pagination = metaToPagination(response.meta, page, size, notifications.size),
                    ),
                )
            } else {
                // A response with success false or null data is handled like an error and answered
                // from cache, using the server's message when present.
                getCachedNotifications(
                    source = source,
                    page = page,
                    size = size,
                    fallbackMessage = response.message ?: "Failed to get notifications",
                )
            }
        } catch (exception: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops instead of being turned into a
            // cached fallback. This catch must stay above the generic Exception catch.
            throw exception
        } catch (exception: Exception) {
            getCachedNotifications(
                source = source,
                page = page,
                size = size,
                fallbackMessage = exception.message ?: "Failed to get notifications",
            )
        }
    }

    suspend fun fetchNotification(source: NotificationSource, id: String): Result<AppNotification> {
        // Unlike the list call, a logged-out single lookup still returns a cached copy if one
        // exists.
        if (source == NotificationSource.USER && !tokenStorage.hasAccessToken()) {
            return getCachedNotification(
                source = source,
                id = id,
                fallbackMessage = "User is not logged in",
            )
        }

        return try {
            val notification = when (source) {
                NotificationSource.USER -> {
                    // USER ids must parse as Int. A non-numeric id such as "abc" skips the
                    // network, and this return leaves the whole method with the cached result.
                    val numericId = id.toIntOrNull()
                        ?: return getCachedNotification(
                            source = source,
                            id = id,
                            fallbackMessage = "Invalid user notification id: $id",
                        )
                    // takeIf turns an unsuccessful response into null, which the check below sends
                    // to the cache path.
                    userApi
                        .getUserNotificationById(numericId)
                        .takeIf { it.success }
                        ?.data
                        ?.let { dtoToAppNotification(it, source) }
                }
                NotificationSource.GLOBAL -> {
                    userApi
                        .getNotificationById(id, 1)
                        .takeIf { it.success }
                        ?.data
                        ?.let { dtoToAppNotification(it, source) }
                }
            }

            if (notification != null) {
                // The fetched item is upserted so a later offline lookup with the same source and
                // id can find it.
                notificationDao.upsert(appNotificationToEntity(notification))
                Result.success(notification)
            } else {
                getCachedNotification(
                    source = source,
                    id = id,
                    fallbackMessage = "Failed to get notification",
                )
            }
        } catch (exception: Exception) {
            getCachedNotification(
                source = source,
                id = id,
                fallbackMessage = exception.message ?: "Failed to get notification",
            )
        }
    }

    // Only the first page is served from the local cache.
    suspend fun getCachedNotifications(
        source: NotificationSource,
        page: Int,
        size: Int,
        fallbackMessage: String,
    ): Result<PagedResult<AppNotification>> {
        if (page != 1) return Result.failure(Exception(fallbackMessage))
        val cached = notificationDao
            .getNotifications(source = source.dbValue)
            .map(::entityToAppNotification)
        // Cached rows are reported as one complete page. With 37 rows and size 20, all 37 items
        // come back with total 37, perPage 20 and hasMorePages false.
        return if (cached.isNotEmpty()) {
            Result.success(
                PagedResult(
                    items = cached,
                    pagination = Pagination(
                        currentPage = 1,
                        hasMorePages = false,
                        perPage = size,
                        total = cached.size,
                    ),
                ),
            )
        } else {
            Result.failure(Exception(fallbackMessage))
        }
    }

    suspend fun getCachedNotification(
        source: NotificationSource,
        id: String,
        fallbackMessage: String,
    ): Result<AppNotification> {
        // The lookup filters on both the source's dbValue and the string id.
        val cached = notificationDao
            .getNotification(source = source.dbValue, notificationId = id)
            ?.let(::entityToAppNotification)
        // A missing row becomes a failure carrying the caller's fallback message.
        return if (cached != null) Result.success(cached) else Result.failure(Exception(fallbackMessage))
    }
}
