/*
 * Auto-renew subscription status whose snake_case JSON keys map onto camelCase properties.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable with a null default, so any key may be missing from the payload without
 * making decoding fail.
 */
@Serializable
data class SubscriptionAutoRenewDto(
    @SerialName("subscription_id") val subscriptionId: Int? = null,
    @SerialName("service_id") val serviceId: Int? = null,
    @SerialName("is_auto_renew") val isAutoRenew: Boolean? = null,
    @SerialName("expired_at") val expiredAt: String? = null,
    @SerialName("message") val message: String? = null,
)
