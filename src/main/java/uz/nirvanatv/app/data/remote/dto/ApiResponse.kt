package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * The envelope of every API answer: success flag, payload, message and field errors
 * ({"field": ["message", ...]}); missing keys decode to their defaults.
 */
@Serializable
data class ApiResponse<T>(
    val success: Boolean = false,
    val data: T? = null,
    val message: String? = null,
    val errors: Map<String, List<String>>? = null,
)
