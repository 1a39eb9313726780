/*
 * Holds one optional banner image URL, read from the JSON key 1920x433.
 */
package uz.nirvanatv.base.api.model

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

data class BannerImageUrls(
    @b_2("1920x433")
    val url1920x433: String? = null
) : Serializable
