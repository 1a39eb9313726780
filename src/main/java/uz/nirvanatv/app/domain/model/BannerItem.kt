/*
 * Banner data where only the integer id is required.
 */
package uz.nirvanatv.app.domain.model

/**
 * Every other field defaults to null, so movieId and movie can each be present or absent.
 */
data class BannerItem(
    val id: Int,
    val title: String? = null,
    val description: String? = null,
    val image: String? = null,
    val imageUrl1920x433: String? = null,
    val movieId: Int? = null,
    val actionUrl: String? = null,
    val movie: Movie? = null
)
