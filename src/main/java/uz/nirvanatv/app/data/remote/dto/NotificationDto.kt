/*
 * Carries one notification decoded by kotlinx.serialization, reading the JSON key published_at
 * into publishedAt.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a payload that omits any key still decodes.
 */
@Serializable
data class NotificationDto(
    val id: String? = null,
    val subject: String? = null,
    val excerpt: String? = null,
    val message: String? = null,
    @SerialName("published_at")
    val publishedAt: String? = null,
    val image: PackageImageDto? = null,
    val data: NotificationDataDto? = null,
)
