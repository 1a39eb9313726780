/*
 * Carries one optional price, which is null when the JSON omits it.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class DiscountDto(
    val price: Double? = null,
)
