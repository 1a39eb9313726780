/*
 * Pairs a trailer id with an optional url that defaults to null when absent.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class TrailerInfoDto(
    val id: Int,
    val url: String? = null,
)
