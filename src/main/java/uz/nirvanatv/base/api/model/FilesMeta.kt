/*
 * Pairs a list of file progress records with optional pagination data.
 */
package uz.nirvanatv.base.api.model

import java.io.Serializable

data class FilesMeta(
    val progresses: List<FileProgress> = emptyList(),
    val pagination: Pagination? = null
) : Serializable
