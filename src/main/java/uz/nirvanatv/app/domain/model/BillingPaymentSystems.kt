/*
 * Serializable group of payment systems for a nullable region, with a card-binding flag.
 */
package uz.nirvanatv.app.domain.model

import java.io.Serializable

data class BillingPaymentSystems(
    val region: String?,
    val systems: List<BillingPaymentSystem>,
    val cardBindingEnabled: Boolean
) : Serializable
