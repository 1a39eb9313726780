/*
 * Immutable record of one billing service, holding both raw and localized text, two image URLs and
 * two boolean flags.
 */
package uz.nirvanatv.app.domain.model

import java.io.Serializable

/**
 * Serializable is required because the Serializable BillingVoucher holds a list of these in
 * servicesObjects.
 */
data class BillingService(
    val id: Int,
    val name: String?,
    val localizedName: String?,
    val localizedDescription: String?,
    val localizedBrief: String?,
    val description: String?,
    val imageUrl: String?,
    val mobileImageUrl: String?,
    val isExternal: Boolean,
    val isRenewable: Boolean,
) : Serializable
