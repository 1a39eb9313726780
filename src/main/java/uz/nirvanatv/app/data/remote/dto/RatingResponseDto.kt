/*
 * Serializable rating payload read from snake_case keys; missing fields default to 0.0 and 0.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RatingResponseDto(
    @SerialName("rating_allplay") val ratingAllplay: Double = 0.0,
    @SerialName("rating_count_allplay") val ratingCountAllplay: Int = 0,
)
