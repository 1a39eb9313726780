/*
 * Decodes one package with kotlinx.serialization; every property has a default, so a missing key
 * yields zero, false, null or an empty map.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Unannotated keys such as convertedPrice must match the property name exactly.
 */
@Serializable
data class PackageDto(
    @SerialName("service_id") val serviceId: Int = 0,
    val service: ServiceDto? = null,
    val name: String? = null,
    val description: String? = null,
    val currency: String? = null,
    val convertedPrice: String? = null,
    val period: Int = 0,
    val periods: Map<String, Double> = emptyMap(),
    @SerialName("promo_periods") val promoPeriods: Map<String, Double> = emptyMap(),
    @SerialName("is_primary") val isPrimary: Boolean = false,
    val image: PackageImageDto? = null,
    val tags: TagsDto? = null
)
