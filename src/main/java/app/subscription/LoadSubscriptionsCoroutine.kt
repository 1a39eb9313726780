/*
 * Loads the subscription screen's data for one request: it fetches the user if none is held, gets
 * region packages and filters them by required services, requests product details for external
 * groups, then fetches the user's subscriptions. Each repository call runs on the IO dispatcher. A
 * failed region or subscription call shows a toast and continues with an empty list. The
 * subscriptions and rows are applied only while requestId still equals loadCounter and z() passes,
 * so a late-finishing older load does not overwrite a newer one. The class wraps the function so
 * the fragment can launch it as a coroutine block.
 */
package app.subscription

import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.R
import uz.nirvanatv.app.domain.model.SubscriptionGroup

suspend fun loadSubscriptionsCoroutine(`$this`: SubscriptionsFragment, requestId: Int) {
    `$this`.dataLoaded = true
    // The user is fetched only while none is held; a failed fetch leaves null, so the next load
    // tries again.
    if (`$this`.user == null) {
        val userResult = withContext(Dispatchers.IO) {
            `$this`.authRepository.fetchCurrentUser()
        }
        `$this`.user = userResult.getOrNull()
    }
    val regionResult = withContext(Dispatchers.IO) {
        `$this`.billingRepository.getRegionPackages("google")
    }
    val regionData = regionResult.getOrNull()
    val servicePackages = if (regionData != null) {
        // A pincode in the region response takes precedence; the stored one is used only when the
        // response has none.
        `$this`.pinCode = regionData.pincode ?: `$this`.tokenStorage.getPincode()
        val all = regionData.groups
        // An empty requiredServices set means no filtering; otherwise groups without a service id
        // are dropped, so a set holding 5 keeps only groups whose service id is 5.
        if (`$this`.requiredServices.isEmpty()) {
            all
        } else {
            all.filter { group ->
                val serviceId = group.service?.id
                serviceId != null && `$this`.requiredServices.contains(serviceId)
            }
        }
    } else {
        val errMsg = regionResult.exceptionOrNull()?.message
            ?: `$this`.getString(R.string.unknown_error)
        Toast.makeText(`$this`.Y(), errMsg, Toast.LENGTH_SHORT).show()
        emptyList()
    }
    // Stored before the request-id check, so even a stale load replaces allGroups.
    `$this`.allGroups = servicePackages
    // Only groups whose groupExternal result is exactly true are passed on; null or false results
    // are skipped.
    `$this`.getBillingClientLifecycle().queryProductDetails(
        v5.k_2.M(
            v5.h_2(
                a5.p_2(
                    2,
                    v5.k_2.L(
                        servicePackages.asSequence().filter { SubscriptionSelector.groupExternal.invoke(it) == true },
                        SubscriptionSelector.groupServiceId
                    )
                ),
                SubscriptionSelector.defaultPlanCode
            )
        )
    )
    val billingResult = withContext(Dispatchers.IO) {
        `$this`.billingRepository.getSubscriptions(1)
    }
    // As with the region call, a failure shows a toast and the load goes on with an empty list.
    val subscriptions = billingResult.getOrElse { error ->
        val errMsg = error.message
            ?: `$this`.getString(R.string.unknown_error)
        Toast.makeText(`$this`.Y(), errMsg, Toast.LENGTH_SHORT).show()
        emptyList()
    }
    if (requestId == `$this`.loadCounter && `$this`.z()) {
        `$this`.userSubscriptions = subscriptions
        `$this`.loading = true
        `$this`.dataLoaded = false
        SubscriptionsFragment.updateRows(`$this`, subscriptions, `$this`.getFilteredGroups())
        val serviceId = `$this`.requestedServiceId
        if (serviceId != null) {
            val packageId = `$this`.preselectedPeriod
            if (packageId != null) {
                // Picks the first group with the requested service id that has a package whose
                // period equals preselectedPeriod.
                val targetGroup = (`$this`.allGroups as List<SubscriptionGroup>).firstOrNull { group ->
                    group.service?.id == serviceId && group.packages.any { pkg -> pkg.pkg?.period == packageId }
                }
                if (targetGroup != null) {
                    // The request is cleared before buying so a later reload does not start the
                    // purchase again; when no group matches it stays pending for the next load.
                    `$this`.requestedServiceId = null
                    `$this`.preselectedPeriod = null
                    // External groups go through the billing flow; all others go through the
                    // pin-or-purchase path.
                    if (targetGroup.service?.isExternal == true) {
                        `$this`.launchBillingFlow2(targetGroup, packageId)
                    } else {
                        `$this`.requestPinOrPurchase(BuyInternalRequest(targetGroup, packageId))
                    }
                }
            }
        }
    }
}

/** The load as the fragment launches it: loadSubscriptionsCoroutine for one request id. */
class LoadSubscriptionsCoroutine(
    private val fragment: SubscriptionsFragment,
    private val requestId: Int,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope is not used; the load runs in whatever scope the fragment launches it in.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = loadSubscriptionsCoroutine(fragment, requestId)
}
