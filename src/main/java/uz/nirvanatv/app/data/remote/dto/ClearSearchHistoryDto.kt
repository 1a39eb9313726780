/*
 * Decodes a clear-history response, where both the success flag and the deleted count are
 * required.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class ClearSearchHistoryDto(
    val success: Boolean,
    val deleted: Int,
)
