/*
 * Carries an optional image URL for a file.
 */
package uz.nirvanatv.app.domain.model

data class FileImage(
    val url340x192: String? = null,
)
