/*
 * Wraps one price as a Double, which stays 0.0 when the JSON omits it.
 */
package uz.nirvanatv.base.api.model

import java.io.Serializable

data class Discount(
    val price: Double = 0.0
) : Serializable
