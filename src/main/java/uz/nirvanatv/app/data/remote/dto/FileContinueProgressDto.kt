/*
 * Describes a saved resume point for a file, decoded from JSON.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode to null, or to zero for position.
 */
@Serializable
data class FileContinueProgressDto(
    @SerialName("file_id") val fileId: Int? = null,
    val position: Int = 0,
    val file: FileDto? = null,
)
