/*
 * Immutable notification record where only id and source are required.
 */
package uz.nirvanatv.app.domain.model

/**
 * Every text field defaults to null, and publishedAtEpochMs defaults to 0L, independent of the
 * publishedAt string.
 */
data class AppNotification(
    val id: String,
    val source: NotificationSource,
    val subject: String? = null,
    val excerpt: String? = null,
    val message: String? = null,
    val publishedAt: String? = null,
    val imageUrl: String? = null,
    val dataTitle: String? = null,
    val dataBody: String? = null,
    val publishedAtEpochMs: Long = 0L,
)
