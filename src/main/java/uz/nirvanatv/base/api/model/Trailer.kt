/*
 * Holds a trailer's id, duration, optional preview image and the movie it belongs to.
 */
package uz.nirvanatv.base.api.model

import java.io.Serializable

data class Trailer(
    val id: Int = 0,

    val duration: Int = 0,

    val image: TrailerImage? = null,

    val movie: Movie? = null,
) : Serializable
