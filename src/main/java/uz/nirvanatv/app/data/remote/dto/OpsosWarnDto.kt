/*
 * Holds a warning payload decoded by kotlinx.serialization; any absent field decodes as null.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON keys link_text and link_url map to linkText and linkUrl.
 */
@Serializable
data class OpsosWarnDto(
    val title: String? = null,
    val message: String? = null,
    @SerialName("link_text") val linkText: String? = null,
    @SerialName("link_url") val linkUrl: String? = null,
)
