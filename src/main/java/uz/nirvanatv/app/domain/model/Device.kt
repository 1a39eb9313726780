/*
 * Describes a device: its hardware, app and OS versions, contact number and linked profile.
 */
package uz.nirvanatv.app.domain.model

/**
 * All properties are nullable and default to null.
 */
data class Device(
    val id: String? = null,
    val brand: String? = null,
    val model: String? = null,
    val appType: String? = null,
    val appVersion: String? = null,
    val osVersion: String? = null,
    val activeAt: String? = null,
    val mobileNumber: String? = null,
    val needMobileConfirm: Boolean? = null,
    val isNotifyEnabled: Boolean? = null,
    val profile: Profile? = null,
)
