package uz.nirvanatv.app.domain.model

import java.io.Serializable

/** Region + valyuta bo'yicha paket narxi + chegirma + offerlar. */
data class BillingRegionPackage(
    val id: Int,
    val packageId: Int,
    val cost: Double,
    val currency: String?,
    val localizedCurrency: String?,
    val discount: String?,
    val offers: List<BillingOffer>,
    val pkg: BillingPackage?,
) : Serializable
