/*
 * Serializable slide model whose item payload is kept as an undecoded JsonElement.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement as b_2

/**
 * A missing type decodes as "movie"; the other absent fields decode to null.
 */
@Serializable
data class SlideDto(
    val type: String = "movie",
    val title: String? = null,
    val image: SlideImageDto? = null,
    val item: b_2? = null,
)
