/*
 * Decodes DRM info from JSON, reading key license_url; missing fields stay null.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DrmDto(
    @SerialName("license_url")
    val licenseUrl: String? = null,
    val type: String? = null,
)
