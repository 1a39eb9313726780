/*
 * One slide: a required type string; its text, image, link and movie fields default to null.
 */
package uz.nirvanatv.app.domain.model

data class Slide(
    val type: String,
    val title: String? = null,
    val description: String? = null,
    val imageUrl: String? = null,
    val backgroundUrl: String? = null,
    val actionUrl: String? = null,
    val movie: Movie? = null
)
