/*
 * Wraps one optional movie; a missing movie key decodes as null.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class ContentOrderConflictData(
    val movie: MovieDto? = null,
)
