/*
 * Describes one trailer source as nullable id, ip, type and url strings.
 */
package uz.nirvanatv.base.api.model

import java.io.Serializable

data class TrailerUrl(
    val id: String? = null,

    val ip: String? = null,

    val type: String? = null,

    val url: String? = null,
) : Serializable
