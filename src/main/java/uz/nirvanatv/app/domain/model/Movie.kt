/*
 * Immutable value holding one title's catalogue details, ratings, cast, trailers, play progress
 * and watchlist position; as a data class it compares by value.
 */
package uz.nirvanatv.app.domain.model

/**
 * Only id and title lack defaults, and title may still be null; trailers defaults to an empty list
 * and is never null, unlike the other lists.
 */
data class Movie(
    val id: Int,
    val title: String?,
    val titleOrig: String? = null,
    val description: String? = null,
    val poster: MoviePoster? = null,
    val posterUrl: String? = null,
    val backgroundUrl: String? = null,
    val featuredUrl: String? = null,
    val year: Int? = null,
    val duration: Int? = null,
    val ratingNirvana: Double? = null,
    val ratingImdb: Double? = null,
    val ratingKp: Double? = null,
    val age: Int? = null,
    val categoryId: Int? = null,
    val isSerial: Boolean = false,
    val isFree: Boolean = false,
    val isNew: Boolean = false,
    val isCartoon: Boolean = false,
    val fileCount: Int? = null,
    val genres: List<Genre>? = null,
    val countries: List<GenericItem>? = null,
    val actors: List<Person>? = null,
    val directors: List<Person>? = null,
    val trailers: List<TrailerInfo> = emptyList(),
    val quality: String? = null,
    val is3d: Boolean = false,
    val hasBuyPrice: Boolean = false,
    val playProgress: PlayProgressInfo? = null,
    val watchlistId: Int? = null,
    val watchlistPage: Int? = null,
)
