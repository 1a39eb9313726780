/*
 * Holds a message, per-key error lists and data; absent keys decode as null.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class ContentOrderConflictResponse(
    val message: String? = null,
    val errors: Map<String, List<String>>? = null,
    val data: ContentOrderConflictData? = null,
)
