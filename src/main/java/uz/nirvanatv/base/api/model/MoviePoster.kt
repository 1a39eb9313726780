/*
 * Holds poster URLs in four sizes, decoded by Gson.
 */
package uz.nirvanatv.base.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MoviePoster(
    @SerializedName("url_100x100")
    val url100x100: String? = null,
    @SerializedName("url_170x240")
    val url170x240: String? = null,
    @SerializedName("url_340x450")
    val url340x450: String? = null,
    @SerializedName("url_680x900")
    val url680x900: String? = null
) : Serializable {
    /**
     * Prefers 340x450, then the larger 680x900, then 170x240 and 100x100; null only when all four
     * are null.
     */
    fun best(): String? = url340x450 ?: url680x900 ?: url170x240 ?: url100x100
}
