/*
 * Describes one movie or episode file with its timing, image and subtitles.
 */
package uz.nirvanatv.app.domain.model

/**
 * Only id is required; by default a file is published, neither premium nor free, at position 0,
 * with no subtitles.
 */
data class MovieFile(
    val id: Int,
    val title: String? = null,
    val season: Int? = null,
    val episode: Int? = null,
    val serialSeason: Int? = null,
    val serialEpisode: Int? = null,
    val serialEpisodeName: String? = null,
    val serialSeasonName: String? = null,
    val duration: Int? = null,
    val poster: String? = null,
    val image: FileImage? = null,
    val isPremium: Boolean = false,
    val isFree: Boolean = false,
    val isPublished: Boolean = true,
    val publishedAt: String? = null,
    val position: Int = 0,
    val subtitles: List<Subtitle> = emptyList(),
)
