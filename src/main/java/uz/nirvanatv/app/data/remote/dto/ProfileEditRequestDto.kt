/*
 * Serializable profile-edit request body; every field is nullable with a null default, and three
 * use snake_case JSON keys.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProfileEditRequestDto(
    val name: String? = null,
    @SerialName("min_age") val minAge: Int? = null,
    @SerialName("max_age") val maxAge: Int? = null,
    @SerialName("is_age_confirm") val isAgeConfirm: Int? = null,
)
