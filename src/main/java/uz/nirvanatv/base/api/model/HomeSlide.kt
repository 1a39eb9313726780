/*
 * Carries one home screen slide, with its texts, image and action URLs and an optional movie.
 */
package uz.nirvanatv.base.api.model

import java.io.Serializable

/**
 * With no defaults, every argument must be passed, and only type is non-null.
 */
data class HomeSlide(
    val type: String,
    val title: String?,
    val description: String?,
    val imageUrl: String?,
    val backgroundUrl: String?,
    val actionUrl: String?,
    val movie: Movie?
) : Serializable
