/*
 * Holds two optional follow-status flags, which stay null when the data leaves them out.
 */
package uz.nirvanatv.base.api.meta

import java.io.Serializable

data class UserMeta(
    val is_follows_you: Boolean? = null,
    val is_followed_by_you: Boolean? = null
) : Serializable
