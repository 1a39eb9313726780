package uz.nirvanatv.app.domain.model

// =============================================================================
// Player Models
// =============================================================================

data class Subtitle(
    val id: Int,
    val url: String,
    val language: String,
    val isDefault: Boolean = false
)
