/*
 * Holds one home-screen slide whose item stays raw JSON until presentation decodes it with the
 * given Gson and merges it into a HomeSlide. The type picks how item is read: "banner" means a
 * BannerItem, and anything else means a Movie.
 */
package uz.nirvanatv.base.api.model

import com.google.gson.Gson
import com.google.gson.JsonElement

import java.io.Serializable

data class Slide(
    val type: String? = null,
    val title: String? = null,
    val image: MovieImage? = null,
    val item: JsonElement? = null,
) : Serializable {

    fun presentation(gson: Gson): HomeSlide {
        // A missing or blank type is treated as a movie slide
        val kind = type.orEmpty().ifBlank { TYPE_MOVIE }
        // Decoding errors become null instead of throwing, so a bad item only means its fields
        // fall back to the slide's own values.
        val movie = item?.takeIf { kind != TYPE_BANNER }?.let {
            runCatching { gson.fromJson(it, Movie::class.java) }.getOrNull()
        }
        val banner = item?.takeIf { kind == TYPE_BANNER }?.let {
            runCatching { gson.fromJson(it, BannerItem::class.java) }.getOrNull()
        }
        // Banner values win, then the slide's own title and image, then movie data. For example, a
        // movie slide with no image takes the featured URL, then the background, then the poster.
        // Description and actionUrl stay null unless the slide is a banner.
        return HomeSlide(
            type = kind,
            title = banner?.let { it.localizedTitle ?: it.title } ?: title ?: movie?.displayTitle(),
            description = banner?.let { it.localizedDescription ?: it.description },
            imageUrl = banner?.imageUrls?.url1920x433 ?: image?.bestWide() ?: movie?.featuredUrl() ?: movie?.backgroundUrl() ?: movie?.posterUrl(),
            backgroundUrl = banner?.backgroundUrls?.url1920x1080 ?: movie?.backgroundUrl() ?: movie?.featuredUrl(),
            actionUrl = banner?.actionUrl,
            movie = movie,
        )
    }

    private companion object {
        const val TYPE_MOVIE = "movie"
        const val TYPE_BANNER = "banner"
    }
}
