/*
 * Serializable billing card record with nullable card details.
 */
package uz.nirvanatv.app.domain.model

import java.io.Serializable

/**
 * The default and verified flags are required, while disabledAt stays an optional string.
 */
data class BillingCard(
    val id: Int,
    val type: String?,
    val number: String?,
    val expire: String?,
    val isDefault: Boolean,
    val isVerified: Boolean,
    val disabledAt: String?,
) : Serializable
