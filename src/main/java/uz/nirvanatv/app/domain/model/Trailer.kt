package uz.nirvanatv.app.domain.model

// =============================================================================
// Trailer Models
// =============================================================================

data class Trailer(
    val id: Int,
    val url: String? = null,
    val movie: Movie? = null
)
