/*
 * Serializable model holding a pincode, the profiles_pincode_reset flag and a message, each null
 * when its JSON key is absent.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResetPincodeDto(
    val pincode: String? = null,
    @SerialName("profiles_pincode_reset") val profilesPincodeReset: Boolean? = null,
    val message: String? = null,
)
