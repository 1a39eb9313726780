/*
 * Holds one movie record read from API JSON, where the aliased SerializedName annotation maps
 * snake_case keys such as rating_imdb onto camelCase properties. Its helper methods choose display
 * values with fallbacks: backdrop uses publishedBg before bgWide, description uses non-blank
 * localized text before the original, and title falls back to titleOrig and then to an empty
 * string, so it is never null.
 */
package uz.nirvanatv.base.api.model

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-arg constructor. Java serialization
 * of a Movie also needs the nested types (poster, images, price, list items) to be Serializable.
 */
data class Movie(
	val id: Int = 0,
	val url: String? = null,
	val title: String? = null,
	@b_2("title_orig") val titleOrig: String? = null,
	val description: String? = null,
	@b_2("localized_description") val localizedDescription: String? = null,
	val budget: String? = null,
	val poster: MoviePoster? = null,
	@b_2("bg_wide") val bgWide: MovieImage? = null,
	@b_2("published_bg") val publishedBg: MovieImage? = null,
	val featured: MovieImage? = null,
	val year: Int? = null,
	val duration: Int = 0,
	@b_2("category_id") val categoryId: Int? = null,
	@b_2("comments_count") val commentsCount: Int = 0,
	@b_2("is_serial") val isSerial: Boolean = false,
	@b_2("is_free") val isFree: Boolean = false,
	@b_2("is_new") val isNew: Boolean = false,
	val age: Int? = null,
	@b_2("rating_allplay") val ratingAllplay: Double? = null,
	@b_2("rating_count_allplay") val ratingCountAllplay: Int = 0,
	@b_2("rating_count_imdb") val ratingCountImdb: Int? = null,
	@b_2("rating_count_kp") val ratingCountKp: Int? = null,
	@b_2("rating_imdb") val ratingImdb: Double? = null,
	@b_2("rating_kp") val ratingKp: Double? = null,
	val quality: String? = null,
	@b_2("is_3d") val is3d: Boolean = false,
	@b_2("buy_price") val buyPrice: BuyPrice? = null,
	@b_2("file_count") val fileCount: Int = 0,
	@b_2("trailers_count") val trailersCount: Int = 0,
	val genres: List<NamedItem> = emptyList(),
	val countries: List<NamedItem> = emptyList(),
	val actors: List<Person> = emptyList(),
	val directors: List<Person> = emptyList(),
	val langs: List<String> = emptyList(),
) : Serializable {
	/** Poster rasmi. */
	fun posterUrl(): String? = poster?.best()

	/** Backdrop — wide rasm (published_bg ustun). */
	fun backgroundUrl(): String? =
		publishedBg?.bestWide() ?: bgWide?.bestWide()

	/** Hero featured rasm. */
	fun featuredUrl(): String? = featured?.bestWide()

	/** Lokalizatsiyalangan tavsif bo'lsa — o'sha, aks holda original. */
	fun descriptionText(): String? = localizedDescription?.takeIf { it.isNotBlank() }
		?: description

	/** Sarlavha — title bo'sh bo'lsa title_orig. */
	fun displayTitle(): String = title?.takeIf { it.isNotBlank() } ?: titleOrig ?: ""

	// The comparison with true turns a missing buyPrice into false; otherwise the answer comes
	// from its own hasPrice().
	fun hasBuyPrice(): Boolean = buyPrice?.hasPrice() == true
}
