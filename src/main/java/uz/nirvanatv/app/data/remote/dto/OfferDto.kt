/*
 * Holds one offer decoded by kotlinx.serialization, reading the JSON key package_region_id into
 * packageRegionId.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent numeric keys decode as zero and absent text keys as null, so a zero id looks the same as
 * a missing one.
 */
@Serializable
data class OfferDto(
    val id: Int = 0,
    val period: Int = 0,
    val cost: Double = 0.0,
    val discount: String? = null,
    @SerialName("package_region_id")
    val packageRegionId: Int = 0,
    val rule: String? = null,
)
