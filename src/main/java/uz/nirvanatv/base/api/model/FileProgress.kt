/*
 * Holds one file's playback progress for a profile, read from snake_case JSON keys.
 */
package uz.nirvanatv.base.api.model

import com.google.gson.annotations.SerializedName as b_2

import java.io.Serializable

/**
 * Unlike the other fields, position carries no key annotation.
 */
data class FileProgress(
    @b_2("file_id") val fileId: Int = 0,
    @b_2("profile_id") val profileId: Int? = null,
    @b_2("time_position") val timePosition: Int = 0,
    val position: Double = 0.0,
    @b_2("is_ended") val isEnded: Boolean = false
) : Serializable
