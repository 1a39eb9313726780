/*
 * Holds one service record decoded with kotlinx.serialization, mapping snake_case JSON keys to
 * properties; every property has a default, so absent keys decode without failing.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * is_renewable is read as a nullable Int rather than a Boolean and kept raw in isRenewableRaw.
 */
@Serializable
data class ServiceDto(
    val id: Int = 0,
    val name: String? = null,
    @SerialName("localized_name") val localizedName: String? = null,
    @SerialName("localized_description") val localizedDescription: String? = null,
    @SerialName("localized_brief") val localizedBrief: String? = null,
    val description: String? = null,
    val image: PackageImageDto? = null,
    @SerialName("mobile_image") val mobileImage: PackageImageDto? = null,
    @SerialName("is_external") val isExternal: Boolean = false,
    @SerialName("is_renewable") val isRenewableRaw: Int? = null,
)
