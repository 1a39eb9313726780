/*
 * Holds an integer rating for one movie, identified by movie id.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing fields decode as zero.
 */
@Serializable
data class MovieRatingDto(@SerialName("movie_id") val movieId: Int = 0, val rating: Int = 0)
