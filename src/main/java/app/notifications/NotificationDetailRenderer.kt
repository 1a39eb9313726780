package app.notifications

import android.widget.Toast
import uz.nirvanatv.app.R
import uz.nirvanatv.app.presentation.notifications.NotificationDetailActivity

internal suspend fun NotificationDetailActivity.renderNotificationDetail() {
    val result = loadNotificationDetail()
    result.getOrNull()?.let { notification ->
        val resolvedTitle = firstNonBlank(notification.subject, notification.dataTitle, fallbackTitle)
            .orEmpty()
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
    // On failure a short toast shows the error text, or the generic string; views stay unchanged.
    result.exceptionOrNull()?.let { error ->
        Toast.makeText(
            this,
            error.message ?: getString(R.string.error_generic),
            Toast.LENGTH_SHORT,
        ).show()
    }
}
