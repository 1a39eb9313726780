/*
 * Wraps the decoded list of payment systems together with the region and card-binding flag from
 * the same response.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing systems key decodes as an empty list, while a missing card_binding_enabled key leaves
 * cardBindingEnabled null.
 */
@Serializable
data class PaymentSystemsResponseDto(
    val region: String? = null,
    val systems: List<PaymentSystemDto> = emptyList(),
    @SerialName("card_binding_enabled") val cardBindingEnabled: Boolean? = null,
)
