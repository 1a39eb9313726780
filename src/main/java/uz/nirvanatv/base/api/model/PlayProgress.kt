/*
 * Gson-mapped, Serializable record of one playback position for a file, with snake_case JSON keys
 * mapped through SerializedName.
 */
package uz.nirvanatv.base.api.model

import com.google.gson.annotations.SerializedName as b_2

import java.io.Serializable
import java.util.Date

data class PlayProgress(
    val id: Int = 0,
    @b_2("file_id") val fileId: Int = 0,
    val position: Int = 0,
    val duration: Int? = null,
    val file: MediaFile? = null,
    @b_2("updated_at") val updatedAt: Date? = null,
    val user: User? = null,
) : Serializable
