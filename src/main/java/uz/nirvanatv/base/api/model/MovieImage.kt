/*
 * Holds the URLs of one movie image in several fixed sizes, decoded by Gson.
 */
package uz.nirvanatv.base.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MovieImage(
    val url: String? = null,
    val image: String? = null,
    @SerializedName("url_1920x433")
    val url1920x433: String? = null,
    @SerializedName("url_1920x800")
    val url1920x800: String? = null,
    @SerializedName("url_1920x1080")
    val url1920x1080: String? = null,
    @SerializedName("url_960x400")
    val url960x400: String? = null,
    @SerializedName("url_960x540")
    val url960x540: String? = null,
    @SerializedName("url_480x270")
    val url480x270: String? = null
) : Serializable {
    /**
     * Returns the first non-null URL in order 1920x800, 1920x433, image, 1920x1080, 960x400,
     * 960x540, 480x270, then url. An empty string still counts as present.
     */
    fun bestWide(): String? = url1920x800 ?: url1920x433 ?: image ?: url1920x1080 ?: url960x400 ?: url960x540 ?: url480x270 ?: url
}
