/*
 * Holds one payment system entry, decoded by kotlinx.serialization with snake_case JSON keys
 * mapped through SerialName.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An absent enabled key decodes as true and an absent hosted_binding_enabled key as false, but an
 * explicit JSON null stays null.
 */
@Serializable
data class PaymentSystemDto(
    val name: String? = null,
    val type: String? = null,
    val description: String? = null,
    val endpoint: String? = null,
    val icon: String? = null,
    @SerialName("merchant_id") val merchantId: String? = null,
    @SerialName("sub_name") val subName: String? = null,
    val enabled: Boolean? = true,
    @SerialName("hosted_binding_enabled") val hostedBindingEnabled: Boolean? = false,
)
