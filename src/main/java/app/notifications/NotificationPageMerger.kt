/*
 * Loads one page of notifications for a source and merges it into that source's row adapter, while
 * the fragment keeps separate paging state for each source. The merge clears the loading flag
 * first. On success it records the current page and whether more pages exist, appends only items
 * whose key is not already shown, and refreshes the empty state. On failure it stops further
 * paging for that source. The merger class is the coroutine body the fragment launches; it ignores
 * its scope and delegates.
 */
package app.notifications

import android.widget.Toast
import androidx.leanback.widget.g_2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import uz.nirvanatv.app.R
import uz.nirvanatv.app.domain.model.AppNotification
import uz.nirvanatv.app.domain.model.NotificationSource

internal suspend fun NotificationsFragment.mergeNotificationPage(source: NotificationSource, page: Int) {
    val result = loadNotificationPage(source, page)
    // This is cleared before the result is checked, so a failed load also releases the flag and
    // lets another request start.
    setLoadingFlag(source, false)
    result.getOrNull()?.let { pagedResult ->
        setCurrentPage(source, pagedResult.pagination.currentPage)
        setHasMore(source, pagedResult.pagination.hasMorePages)
        if (pagedResult.items.isNotEmpty()) {
            val target = adapterFor(source)
            // Keys of notifications already shown, so only new items of the page are appended
            val existingKeys = target.unmodifiableList<Any?>()
                .mapNotNull { it as? AppNotification }
                .map { item -> item.notificationKey() }
                .toHashSet()
            // Example: the row holds keys A and B and the page brings B and C, so only C is
            // appended at the end.
            val appended = pagedResult.items.filterNot { item -> item.notificationKey() in existingKeys }
            if (appended.isNotEmpty()) {
                target.addAll(target.size(), appended)
            }
            // The toast flag is reset whenever the page had items, even if every one was a
            // duplicate.
            emptyToastShown = false
        }
        updateEmptyState()
    }
    result.exceptionOrNull()?.let { error ->
        setHasMore(source, false)
        val target = adapterFor(source)
        // The error toast shows only while the row is still empty; a row that already has items
        // stays as it is.
        if (target.size() == 0) {
            Toast.makeText(requireContext(), error.message ?: getString(R.string.error_generic), Toast.LENGTH_SHORT).show()
        }
        updateEmptyState()
    }
}

// The fragment's paging state of one source, as the merge reads and sets it
private fun NotificationsFragment.setLoadingFlag(source: NotificationSource, loading: Boolean) {
    if (source == NotificationSource.USER) userLoading = loading else globalLoading = loading
}

private fun NotificationsFragment.setCurrentPage(source: NotificationSource, page: Int) {
    if (source == NotificationSource.USER) userPage = page else globalPage = page
}

private fun NotificationsFragment.setHasMore(source: NotificationSource, hasMore: Boolean) {
    if (source == NotificationSource.USER) userHasMore = hasMore else globalHasMore = hasMore
}

private fun NotificationsFragment.adapterFor(source: NotificationSource): g_2 =
    if (source == NotificationSource.USER) userNotificationsAdapter else globalNotificationsAdapter

private fun NotificationsFragment.updateEmptyState() = NotificationsFragment.showEmptyToastIfNeeded(this)

private fun AppNotification.notificationKey() = NotificationsFragment.notificationKey(this)

/** Launched by NotificationsFragment.loadNotifications in its scope: loads the page and merges it into the source's row. */
class NotificationPageMerger(
    private val fragment: NotificationsFragment,
    private val source: NotificationSource,
    private val page: Int,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.mergeNotificationPage(source, page)
}
