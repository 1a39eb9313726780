/*
 * Decodes a section from JSON where only type is required; other absent keys become null.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class SectionDto(
    val id: Int? = null,
    val name: String? = null,
    val type: String,
    val icon: String? = null,
)
