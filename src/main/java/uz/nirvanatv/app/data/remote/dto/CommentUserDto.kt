/*
 * Describes a comment's author, as decoded from JSON by kotlinx.serialization.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id must be present; a missing is_gold becomes false, and other missing keys become null.
 */
@Serializable
data class CommentUserDto(
    val id: Int,
    val uid: String? = null,
    val name: String? = null,
    val role: String? = null,
    val type: String? = null,
    @SerialName("is_gold") val isGold: Boolean = false,
    val avatar: CommentAvatarDto? = null,
)
