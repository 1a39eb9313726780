/*
 * Kotlinx-serialization model of a profile; every field but id is nullable and decodes as null
 * when its key is missing, while id falls back to 0.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProfileDto(
    val id: Int = 0,
    @SerialName("user_id") val userId: Int? = null,
    val name: String? = null,
    @SerialName("min_age") val minAge: Int? = null,
    @SerialName("max_age") val maxAge: Int? = null,
    @SerialName("is_age_confirm") val isAgeConfirm: Int? = null,
)
