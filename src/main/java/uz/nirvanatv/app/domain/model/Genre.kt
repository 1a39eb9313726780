package uz.nirvanatv.app.domain.model

/**
 * Domain model for a genre.
 */
data class Genre(
    val id: Int,
    val name: String? = null,
    val icon: String? = null
)
