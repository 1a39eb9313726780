/*
 * Immutable account record that bundles profile, balance, premium status, device, extra metadata
 * and feature flags for one user.
 */
package uz.nirvanatv.app.domain.model

/**
 * Only id is required and every other property has a default, so partial data can still build a
 * User.
 */
data class User(
    val id: Int,
    val name: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val avatarUrl: String? = null,
    val balance: Double = 0.0,
    val balanceCurrency: String? = null,
    val isPremium: Boolean = false,
    val premiumUntil: String? = null,
    val device: Device? = null,
    val meta: UserMeta? = null,
    val hasPassword: Boolean = false,
    val isAllowDeleteComments: Boolean = false,
    val isGold: Boolean = false,
    val isPaymentEnabled: Boolean = false,
    val isShowAdmob: Boolean = false,
    val isUmsUser: Boolean = false,
    val multiplier: Int? = null,
    val uid: String? = null,
    val profilesCount: Int = 0,
)
