package app.notifications

import android.widget.Toast
import uz.nirvanatv.app.R
import uz.nirvanatv.app.domain.model.AppNotification
import uz.nirvanatv.app.domain.model.NotificationSource

internal suspend fun NotificationsFragment.mergeNotificationPage(source: NotificationSource, page: Int) {
    val result = loadNotificationPage(source, page)
    // The loading flag clears before the result is checked, so a failure also allows another
    // request.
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
            // Dropping keys already listed keeps overlapping or re-fetched pages from duplicating
            // rows.
            val appended = pagedResult.items.filterNot { item -> item.notificationKey() in existingKeys }
            if (appended.isNotEmpty()) {
                target.addAll(target.size(), appended)
            }
            emptyToastShown = false
        }
        updateEmptyState()
    }
    result.exceptionOrNull()?.let { error ->
        setHasMore(source, false)
        val target = adapterFor(source)
        if (target.size() == 0) {
            Toast.makeText(requireContext(), error.message ?: getString(R.string.error_generic), Toast.LENGTH_SHORT).show()
        }
        updateEmptyState()
    }
}
