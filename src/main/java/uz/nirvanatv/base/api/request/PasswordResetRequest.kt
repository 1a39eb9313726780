/*
 * Carries the fields of a password reset request; Gson maps passwordConfirmation to the JSON key
 * password_confirmation.
 */
package uz.nirvanatv.base.api.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PasswordResetRequest(
    val email: String,
    val token: String,
    val password: String,
    @SerializedName("password_confirmation") val passwordConfirmation: String,
) : Serializable
