/*
 * Maps an error JSON body; each field defaults to null, so any key may be absent.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionRequiredErrorResponse(
    val message: String? = null,
    val error: String? = null,
    val errors: Map<String, List<String>>? = null,
    val data: SubscriptionRequiredData? = null
)
