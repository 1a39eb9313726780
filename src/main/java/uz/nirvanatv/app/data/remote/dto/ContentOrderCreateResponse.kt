/*
 * Wraps an order and its meta, each null when its key is missing.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class ContentOrderCreateResponse(
    val data: ContentOrderDto? = null,
    val meta: ContentOrderCreateMetaDto? = null,
)
