package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Voucher DTO.
 */
@Serializable
data class VoucherDto(
    val id: Int? = null,
    val code: String? = null,
    val services: List<Int> = emptyList(),
    @SerialName("services_objects") val servicesObjects: List<ServiceDto> = emptyList(),
    val discount: Int = 0,
    val period: Int = 0,
    val type: String? = null,
    @SerialName("used_at") val usedAt: String? = null,
    @SerialName("expired_at") val expiredAt: String? = null,
)
