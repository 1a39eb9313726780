/*
 * Serializable record of an optional token plus device limit and count, both typed as strings
 * rather than numbers.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoginErrorData(
    val token: String? = null,
    @SerialName("device_limit") val deviceLimit: String? = null,
    @SerialName("device_count") val deviceCount: String? = null,
)
