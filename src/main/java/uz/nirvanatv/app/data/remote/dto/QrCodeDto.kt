/*
 * Serializable QR code payload where only code is required and the other fields default to null.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class QrCodeDto(
    val code: String,
    val url: String? = null,
    @SerialName("qr_code_url") val qrCodeUrl: String? = null,
    val image: String? = null,
    val timeout: Int? = null,
)
