/*
 * Fetches the activity's notification off the main thread, then fills its title label and
 * description from the first non-blank text fields, or shows a short toast with the error. The
 * renderer class is the suspend lambda the activity launches; it ignores the scope it receives and
 * only delegates to the render extension.
 */
package app.notifications

import android.widget.Toast
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import uz.nirvanatv.app.R
import uz.nirvanatv.app.presentation.notifications.NotificationDetailActivity

internal suspend fun NotificationDetailActivity.renderNotificationDetail() {
    val result = loadNotificationDetail()
    result.getOrNull()?.let { notification ->
        val resolvedTitle = firstNonBlank(notification.subject, notification.dataTitle, title)
            .orEmpty()
        // Candidates go in priority order: message, data body, excerpt, then the activity's own
        // message; a null result becomes an empty string.
        val resolvedBody = firstNonBlank(
            notification.message,
            notification.dataBody,
            notification.excerpt,
            message,
        )
            .orEmpty()
        titleLabel.text = resolvedTitle
        showDescription(resolvedBody)
    }
    result.exceptionOrNull()?.let { error ->
        Toast.makeText(
            this,
            error.message ?: getString(R.string.error_generic),
            Toast.LENGTH_SHORT,
        ).show()
    }
}

/** The activity's firstNonBlank, as the render calls it. */
private fun NotificationDetailActivity.firstNonBlank(vararg values: String?) = NotificationDetailActivity.firstNonBlank(this, *values)

/** Launched by NotificationDetailActivity in its scope: renders the fetched notification. */
class NotificationDetailRenderer(private val activity: NotificationDetailActivity, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.renderNotificationDetail()
}
