package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * Notification title and body; both are optional and default to null
 * when missing from the payload.
 */
@Serializable
data class NotificationDataDto(val title: String? = null, val body: String? = null)
