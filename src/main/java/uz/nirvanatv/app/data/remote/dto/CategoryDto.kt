/*
 * A serializable category record in which only id is required, and absent JSON fields decode as
 * null.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class CategoryDto(
    val id: String,
    val name: String? = null,
    val slug: String? = null,
    val icon: String? = null,
    val logo: String? = null,
    val count: Int? = null,
)
