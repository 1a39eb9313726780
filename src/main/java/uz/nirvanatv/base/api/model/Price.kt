/*
 * Base price plus an optional discount.
 */
package uz.nirvanatv.base.api.model

import java.io.Serializable

data class Price(
    val price: Double = 0.0,
    val discount: Discount? = null,
) : Serializable {
    /**
     * A discount price is used only when it is above zero; a null or zero discount price falls
     * back to the base price.
     */
    fun effectivePrice(): Double = discount?.price?.takeIf { it > 0 } ?: price
}
