package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * ApiResponse with a meta block (pagination, pincode, device id, ...).
 */
@Serializable
data class ApiResponseMeta<T>(
    val success: Boolean = false,
    val data: T? = null,
    val message: String? = null,
    val errors: Map<String, List<String>>? = null,
    val meta: MetaDto? = null,
)
