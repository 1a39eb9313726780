/*
 * Pairs the optional est and tvod prices offered for one purchase.
 */
package uz.nirvanatv.base.api.model

import java.io.Serializable

data class BuyPrice(
    val est: Price? = null,
    val tvod: Price? = null,
) : Serializable {
    /**
     * A null effectivePrice counts as 0.0, so only a positive amount makes this true.
     */
    fun hasPrice(): Boolean =
        listOfNotNull(est, tvod).any { (it.effectivePrice() ?: 0.0) > 0.0 }
}
