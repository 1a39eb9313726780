/*
 * Wraps the single result string returned for a password reset request.
 */
package uz.nirvanatv.base.api.response

import java.io.Serializable

data class PasswordResetResponse(
    val result: String,
) : Serializable
