/*
 * Serializable model of a regionally priced package, holding its cost, currency texts, discount
 * text, offers and nested package.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let absent JSON keys decode as zero, null or an empty list.
 */
@Serializable
data class RegionPackageDto(
    val id: Int = 0,
    @SerialName("package_id") val packageId: Int = 0,
    val cost: Double = 0.0,
    val currency: String? = null,
    @SerialName("localized_currency") val localizedCurrency: String? = null,
    val discount: String? = null,
    val offers: List<OfferDto> = emptyList(),
    @SerialName("package") val pkg: PackageDto? = null,
)
