/*
 * Request body for a password reset; the confirmation property is written under the JSON key
 * password_confirmation.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PasswordResetRequestDto(
    val email: String,
    val token: String,
    val password: String,
    @SerialName("password_confirmation")
    val passwordConfirmation: String,
)
