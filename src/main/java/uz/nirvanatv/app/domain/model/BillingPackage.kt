/*
 * Serializable package record holding its optional service, nullable display texts and currency,
 * and two price maps.
 */
package uz.nirvanatv.app.domain.model

import java.io.Serializable

/**
 * periods and promoPeriods map String keys to Double values and can't be null; isPrimary also
 * appears in tags, and nothing here keeps the two in step.
 */
data class BillingPackage(
    val serviceId: Int,
    val service: BillingService?,
    val name: String?,
    val description: String?,
    val currency: String?,
    val convertedPrice: String?,
    val period: Int,
    val periods: Map<String, Double>,
    val promoPeriods: Map<String, Double>,
    val isPrimary: Boolean,
    val tags: BillingPackageTags?
) : Serializable
