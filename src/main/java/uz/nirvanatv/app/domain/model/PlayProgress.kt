package uz.nirvanatv.app.domain.model

/**
 * Foydalanuvchining film/seriyadagi playback pozitsiyasi.
 */
data class PlayProgress(
    val fileId: Int,
    val movieId: Int,
    val movie: Movie? = null,
    val file: MovieFile? = null,
    val position: Int = 0,
    val isEnded: Boolean = false
)
