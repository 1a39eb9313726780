package uz.nirvanatv.app.domain.model

/**
 * Foydalanuvchining ma’lum film/seriyadagi playback pozitsiyasi.
 */
data class PlayProgressInfo(
    val position: Int = 0,
    val duration: Int = 0,
    val percent: Int = 0
)
