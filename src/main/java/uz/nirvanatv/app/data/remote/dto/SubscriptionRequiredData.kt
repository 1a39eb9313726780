/*
 * Decodes a JSON object in which every field is optional and defaults to null.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Two snake_case list keys are renamed to camelCase properties.
 */
@Serializable
data class SubscriptionRequiredData(
    val days: Int? = null,
    val message: String? = null,
    val price: Int? = null,
    @SerialName("required_purchase") val requiredPurchase: List<String>? = null,
    @SerialName("required_services") val requiredServices: ArrayList<Int>? = null,
    val title: String? = null
)
