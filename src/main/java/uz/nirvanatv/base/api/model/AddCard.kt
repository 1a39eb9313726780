/*
 * Pairs a card with the status of a sent code.
 */
package uz.nirvanatv.base.api.model

import java.io.Serializable

data class AddCard(
    val card: Card? = null,
    val code: Code? = null
) : Serializable {
    /**
     * By default no code was sent, the phone is empty and the wait is zero.
     */
    data class Code(
        val sent: Boolean = false,
        val phone: String = "",
        val wait: Long = 0
    ) : Serializable
}
