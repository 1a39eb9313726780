/*
 * Holds the optional meta block of the current user, mapping snake_case JSON keys to properties;
 * every field defaults to null, so absent keys still decode.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Storage limit and usage decode as Long numbers, while the request time stays a raw string.
 */
@Serializable
data class UserMeMetaDto(
    val birthday: String? = null,
    val sex: String? = null,
    val pincode: String? = null,
    @SerialName("is_age_confirm")
    val isAgeConfirm: String? = null,
    @SerialName("go_storage_limit")
    val goStorageLimit: Long? = null,
    @SerialName("go_storage_used")
    val goStorageUsed: Long? = null,
    @SerialName("go_storage_requested_at")
    val goStorageRequestedAt: String? = null,
)
