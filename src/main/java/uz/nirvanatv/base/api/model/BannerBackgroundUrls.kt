/*
 * Holds one optional banner background URL, read from the JSON key 1920x1080.
 */
package uz.nirvanatv.base.api.model

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

data class BannerBackgroundUrls(
    @b_2("1920x1080")
    val url1920x1080: String? = null
) : Serializable
