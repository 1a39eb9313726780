/*
 * Serializable season whose id defaults to zero and whose title is optional.
 */
package uz.nirvanatv.base.api.model

import java.io.Serializable

data class Season(
    val id: Int = 0,
    val title: String? = null
) : Serializable
