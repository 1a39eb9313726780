/*
 * Holds one required trailer url; decoding fails if the url key is missing.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class TrailerUrlDto(val url: String)
