/*
 * Immutable outcome of a card verification code request: a sent flag, a phone and a Long wait
 * time.
 */
package uz.nirvanatv.app.domain.model

import java.io.Serializable

data class CardVerificationCode(
    val sent: Boolean,
    val phone: String?,
    val waitMs: Long,
) : Serializable
