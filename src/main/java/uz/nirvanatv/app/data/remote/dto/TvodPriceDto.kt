package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.Serializable

/** TVOD price with an optional discount. */
@Serializable
data class TvodPriceDto(
    val price: Double? = null,
    val discount: DiscountDto? = null,
)
