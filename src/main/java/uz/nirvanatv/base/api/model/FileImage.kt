/*
 * Image with an id and one URL, read from the url_340x192 key and null when that key is missing.
 */
package uz.nirvanatv.base.api.model

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

data class FileImage(
    val id: Int = 0,
    @b_2("url_340x192")
    val url340x192: String? = null
) : Serializable
