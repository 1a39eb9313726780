/*
 * Serializable record for one payment system, in which every string field may be null.
 */
package uz.nirvanatv.app.domain.model

import java.io.Serializable

/**
 * If left out at construction, enabled defaults to true and hostedBindingEnabled defaults to
 * false.
 */
data class BillingPaymentSystem(
    val name: String?,
    val type: String?,
    val description: String?,
    val endpoint: String?,
    val icon: String?,
    val merchantId: String?,
    val subName: String?,
    val enabled: Boolean = true,
    val hostedBindingEnabled: Boolean = false
) : Serializable
