package uz.nirvanatv.app.domain.model

/**
 * Regional packages result: the regional plans (`items`), the raw
 * subscription `groups`, plus the user's pincode.
 */
data class RegionPackagesResult(
    val items: List<BillingRegionPackage>,
    val groups: List<SubscriptionGroup>,
    val pincode: String?,
)
