/*
 * Response to a password reset; every property has a default, so absent keys still decode.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class PasswordResetResponse(
    val success: Boolean = false,
    val message: String? = null,
    val result: String? = null,
)
