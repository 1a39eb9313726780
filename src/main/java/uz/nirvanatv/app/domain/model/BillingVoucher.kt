package uz.nirvanatv.app.domain.model

import java.io.Serializable

/** Promo code ma'lumotlari. */
data class BillingVoucher(
    val id: Int?,
    val code: String?,
    val services: List<Int>,
    val servicesObjects: List<BillingService>,
    val discount: Int,
    val period: Int,
    val type: String?,
    val usedAt: String?,
    val expiredAt: String?,
) : Serializable
