/*
 * Carries the trailer preview image URL, read from the JSON key url_380x214.
 */
package uz.nirvanatv.base.api.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TrailerImage(
    @SerializedName("url_380x214")
    val url380x214: String? = null,
) : Serializable
