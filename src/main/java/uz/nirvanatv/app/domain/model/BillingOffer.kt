/*
 * Serializable offer record; period and cost are required, while discount and rule may be null.
 */
package uz.nirvanatv.app.domain.model

import java.io.Serializable

data class BillingOffer(
    val id: Int,
    val period: Int,
    val cost: Double,
    val discount: String?,
    val packageRegionId: Int,
    val rule: String?
) : Serializable
