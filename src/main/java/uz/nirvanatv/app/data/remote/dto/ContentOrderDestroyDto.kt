/*
 * Decodes id and destroyed, falling back to 0 and false when keys are missing.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class ContentOrderDestroyDto(
    val id: Int = 0,
    val destroyed: Boolean = false,
)
