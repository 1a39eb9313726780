/*
 * A subscription record holding its billing service, expiry and auto-renew flag, and marked
 * Java-Serializable.
 */
package uz.nirvanatv.app.domain.model

import java.io.Serializable

data class UserSubscription(
    val id: Int,
    val autoRenew: Boolean,
    val expiredAt: String?,
    val service: BillingService?,
) : Serializable
