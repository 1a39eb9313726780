/*
 * Runs the helper's fetch of the activity's notification, by its source and id, on the IO
 * dispatcher.
 */
package app.notifications

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.presentation.notifications.NotificationDetailActivity

internal suspend fun NotificationDetailActivity.loadNotificationDetail() = withContext(Dispatchers.IO) {
    helper.fetchNotification(source, notificationId)
}
