/*
 * Bundles a URL with expiry, ad tag, DRM details, subtitles, a warning and adjacent files.
 */
package uz.nirvanatv.app.domain.model

/**
 * Only url is required, and subtitles default to an empty list.
 */
data class FileUrl(
    val url: String,
    val expire: Int? = null,
    val adTagUrl: String? = null,
    val drmLicenseUrl: String? = null,
    val drmType: String? = null,
    val subtitles: List<Subtitle> = emptyList(),
    val warn: FilePlayWarn? = null,
    val next: MovieFile? = null,
    val prev: MovieFile? = null,
)
