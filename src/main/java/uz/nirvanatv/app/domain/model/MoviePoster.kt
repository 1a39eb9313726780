/*
 * Holds poster URLs at three fixed sizes, each defaulting to null.
 */
package uz.nirvanatv.app.domain.model

data class MoviePoster(
    val url170x240: String? = null,
    val url340x450: String? = null,
    val url600x800: String? = null,
)
