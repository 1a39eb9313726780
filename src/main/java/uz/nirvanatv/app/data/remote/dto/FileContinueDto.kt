/*
 * Decodes a file, a previous file from key prev_file, and progress; each null when absent.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FileContinueDto(
    val file: FileDto? = null,
    @SerialName("prev_file")
    val prevFile: FileDto? = null,
    val progress: FileContinueProgressDto? = null,
)
