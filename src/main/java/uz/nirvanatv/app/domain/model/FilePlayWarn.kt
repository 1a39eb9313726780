/*
 * Holds a titled message with optional link text and URL.
 */
package uz.nirvanatv.app.domain.model

data class FilePlayWarn(
    val title: String? = null,
    val message: String? = null,
    val linkText: String? = null,
    val linkUrl: String? = null,
)
