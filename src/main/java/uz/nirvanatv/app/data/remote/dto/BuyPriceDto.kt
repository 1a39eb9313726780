/*
 * Holds optional est and tvod prices; a missing key decodes to null.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class BuyPriceDto(
    val est: EstPriceDto? = null,
    val tvod: TvodPriceDto? = null,
)
