/*
 * Wraps an optional background image url, which decodes as null when its key is absent.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class BgImageDto(
    val url: String? = null,
)
