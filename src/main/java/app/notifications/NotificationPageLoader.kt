/*
 * Fetches one page of sixteen notifications for a source from the fragment's repository on the IO
 * dispatcher.
 */
package app.notifications

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.domain.model.NotificationSource

internal suspend fun NotificationsFragment.loadNotificationPage(source: NotificationSource, page: Int) =
    withContext(Dispatchers.IO) {
        notificationRepository.fetchNotifications(source = source, page = page, size = 16)
    }
