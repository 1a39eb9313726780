/*
 * Holds a named list of movies decoded by Gson.
 */
package uz.nirvanatv.base.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MovieCollection(
    val id: Int = 0,
    val name: String? = null,
    @SerializedName("localized_name")
    val localizedName: String? = null,
    val movies: List<Movie> = emptyList()
) : Serializable {
    /**
     * Uses localizedName unless it is null or blank; otherwise name, or an empty string when name
     * is null.
     */
    fun displayName(): String = localizedName?.takeIf { it.isNotBlank() } ?: name.orEmpty()
}
