/*
 * Describes one movie record decoded by kotlinx.serialization from JSON, with the snake_case keys
 * mapped onto Kotlin property names through @SerialName. Only id and title are required, and every
 * other field has a default, so absent keys decode to null or false.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MovieDto(
    val id: Int,
    val title: String,
    @SerialName("title_orig") val titleOrig: String? = null,
    val description: String? = null,
    @SerialName("localized_description") val localizedDescription: String? = null,
    val poster: MoviePosterDto? = null,
    @SerialName("bg_wide") val bgWide: BgImageDto? = null,
    @SerialName("published_bg") val publishedBg: BgImageDto? = null,
    val featured: FeaturedDto? = null,
    val year: Int? = null,
    val duration: Int? = null,
    @SerialName("rating_allplay") val ratingNirvana: Double? = null,
    @SerialName("rating_imdb") val ratingImdb: Double? = null,
    @SerialName("rating_kp") val ratingKp: Double? = null,
    val age: Int? = null,
    @SerialName("category_id") val categoryId: Int? = null,
    @SerialName("is_serial") val isSerial: Boolean = false,
    @SerialName("is_free") val isFree: Boolean = false,
    @SerialName("is_new") val isNew: Boolean = false,
    @SerialName("is_cartoon") val isCartoon: Boolean = false,
    @SerialName("file_count") val fileCount: Int? = null,
    val genres: List<GenericItemDto>? = null,
    val countries: List<GenericItemDto>? = null,
    val actors: List<PersonDto>? = null,
    val directors: List<PersonDto>? = null,
    val trailers: List<TrailerInfoDto>? = null,
    val quality: String? = null,
    @SerialName("is_3d") val is3d: Boolean = false,
    @SerialName("buy_price") val buyPrice: BuyPriceDto? = null,
)
