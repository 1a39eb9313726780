/*
 * Pairs a billing card with a card verification code in one Serializable value; either part may be
 * null.
 */
package uz.nirvanatv.app.domain.model

import java.io.Serializable

data class AddCardResult(
    val card: BillingCard?,
    val code: CardVerificationCode?,
) : Serializable
