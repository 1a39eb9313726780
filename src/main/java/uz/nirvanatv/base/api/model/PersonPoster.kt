/*
 * Holds a person's poster URLs at three sizes.
 */
package uz.nirvanatv.base.api.model

import com.google.gson.annotations.SerializedName as b_2

import java.io.Serializable

/**
 * best takes 200x300, then 200x200, then 100x100; only null falls through, so an empty 200x300
 * still wins.
 */
data class PersonPoster(
    @b_2("url_100x100") val url100x100: String? = null,
    @b_2("url_200x200") val url200x200: String? = null,
    @b_2("url_200x300") val url200x300: String? = null,
) : Serializable {
    /** Eng katta portret — fallback'lar bilan. */
    fun best(): String? = url200x300 ?: url200x200 ?: url100x100
}
