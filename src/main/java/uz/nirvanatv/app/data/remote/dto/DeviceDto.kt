/*
 * Holds one device record that kotlinx.serialization reads from or writes to JSON, with
 * @SerialName mapping snake_case keys such as app_type to the Kotlin properties.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a JSON object that lacks any of these keys still decodes.
 */
@Serializable
data class DeviceDto(
    val id: String? = null,
    val brand: String? = null,
    val model: String? = null,
    @SerialName("app_type") val appType: String? = null,
    @SerialName("app_version") val appVersion: String? = null,
    @SerialName("os_version") val osVersion: String? = null,
    @SerialName("active_at") val activeAt: String? = null,
    @SerialName("mobile_number") val mobileNumber: String? = null,
    @SerialName("need_mobile_confirm") val needMobileConfirm: Boolean? = null,
    @SerialName("is_notify_enabled") val isNotifyEnabled: Boolean? = null,
    val profile: ProfileDto? = null,
)
