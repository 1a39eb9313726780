package uz.nirvanatv.app.domain.model

import java.io.Serializable

// =============================================================================
// Subscription Models
// =============================================================================

data class SubscriptionGroup(
    val service: BillingService?,
    val packages: List<BillingRegionPackage>,
    val isPrimary: Boolean
) : Serializable
