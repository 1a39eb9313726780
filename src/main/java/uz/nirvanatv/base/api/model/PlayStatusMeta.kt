/*
 * Serializable wrapper around an optional map from string keys to media files.
 */
package uz.nirvanatv.base.api.model

import java.io.Serializable

data class PlayStatusMeta(
    val files: Map<String, MediaFile>? = null,
) : Serializable
