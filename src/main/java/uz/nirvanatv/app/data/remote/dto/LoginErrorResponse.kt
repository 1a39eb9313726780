package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * The body of a failed login: data carries the device-limit token when too many devices are signed in.
 */
@Serializable
data class LoginErrorResponse(
    val message: String? = null,
    val error: String? = null,
    val errors: Map<String, List<String>>? = null,
    val data: LoginErrorData? = null,
)
