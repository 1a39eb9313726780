/*
 * Decodes a price plus optional discount; absent fields default to null.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class EstPriceDto(
    val price: Double? = null,
    val discount: DiscountDto? = null,
)
