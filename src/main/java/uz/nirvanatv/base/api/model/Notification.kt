/*
 * Holds one notification decoded by Gson, mapping snake_case JSON keys onto nullable Kotlin
 * properties.
 */
package uz.nirvanatv.base.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * Every property is nullable, so readers must handle any of them being absent, including the
 * nested data and image.
 */
data class Notification(
    val data: NotificationData? = null,
    @SerializedName("event_key") val eventKey: String? = null,
    val excerpt: String? = null,
    val id: String? = null,
    val image: PackageImage? = null,
    val message: String? = null,
    @SerializedName("published_at") val publishedAt: Date? = null,
    val subject: String? = null,
) : Serializable
