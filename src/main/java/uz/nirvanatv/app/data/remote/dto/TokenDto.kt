/*
 * Token payload in which api_token is required, while the refresh token and is_new flag default to
 * null when absent.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokenDto(
    @SerialName("api_token") val apiToken: String,
    @SerialName("api_refresh_token") val apiRefreshToken: String? = null,
    @SerialName("is_new") val isNew: Boolean? = null,
)
