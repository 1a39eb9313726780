/*
 * Pairs a file with its previous file and saved playback progress.
 */
package uz.nirvanatv.app.domain.model

data class FileContinue(
    val file: MovieFile? = null,
    val prevFile: MovieFile? = null,
    val progressPosition: Int = 0,
    val progressFileId: Int? = null,
)
